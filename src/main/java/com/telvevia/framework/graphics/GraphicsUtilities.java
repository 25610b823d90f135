package com.telvevia.framework.graphics;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Creates images that match the screen's format, so drawing them needs no conversion, and paints
 * components that need not be showing.
 */
public class GraphicsUtilities {

	private GraphicsUtilities() {
	}

	private static GraphicsConfiguration getGraphicsConfiguration() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getDefaultScreenDevice().getDefaultConfiguration();
	}

	/**
	 * @return an opaque image compatible with the default screen
	 */
	public static BufferedImage createCompatibleImage(final int width,
			final int height) {
		return getGraphicsConfiguration().createCompatibleImage(width, height);
	}

	/**
	 * @return a translucent image compatible with the default screen
	 */
	public static BufferedImage createTranslucentCompatibleImage(
			final int width, final int height) {
		return getGraphicsConfiguration().createCompatibleImage(width, height,
				Transparency.TRANSLUCENT);
	}

	/**
	 * Reads an image and copies it into a compatible image of the same transparency.
	 * 
	 * @throws IOException
	 *             when the stream holds no readable image
	 */
	public static BufferedImage loadCompatibleImage(final InputStream inputStream)
			throws IOException {
		final BufferedImage image = ImageIO.read(inputStream);
		if (image == null) {
			throw new IOException("The stream holds no readable image");
		}
		final BufferedImage compatibleImage = getGraphicsConfiguration()
				.createCompatibleImage(image.getWidth(), image.getHeight(),
						image.getTransparency());
		final Graphics2D g2 = compatibleImage.createGraphics();
		g2.drawImage(image, 0, 0, null);
		g2.dispose();
		return compatibleImage;
	}

	/**
	 * Scales the image to exactly width x height in one step with the interpolation hint.
	 * Progressive bilinear scaling is not provided: no caller asks for it, and the flag is
	 * ignored.
	 */
	public static BufferedImage getFasterScaledInstance(
			final BufferedImage image, final int width, final int height,
			final Object interpolationHint, final boolean progressiveBilinear) {
		final BufferedImage scaledImage = getGraphicsConfiguration()
				.createCompatibleImage(width, height, image.getTransparency());
		final Graphics2D g2 = scaledImage.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				interpolationHint);
		g2.drawImage(image, 0, 0, width, height, null);
		g2.dispose();
		return scaledImage;
	}

	/**
	 * Paints the component at the rectangle, hosted by the container the way Swing paints
	 * renderers, so the component need not be showing.
	 */
	public static void drawComponentImage(final Graphics g,
			final Rectangle rectangle, final JComponent component,
			final Container container) {
		SwingUtilities.paintComponent(g, component, container, rectangle);
	}
}
