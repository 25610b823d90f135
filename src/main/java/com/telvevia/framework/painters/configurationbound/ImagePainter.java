package com.telvevia.framework.painters.configurationbound;

import com.telvevia.framework.graphics.GraphicsUtilities;
import com.telvevia.framework.painters.image.ImagePaintBehaviour;
import com.telvevia.framework.painters.image.ImagePainterUtility;
import com.telvevia.framework.painters.image.PaintImageParameter;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/**
 * A configuration bound painter which provides painting functionality for an
 * image.
 */
public class ImagePainter extends ConfigurationBoundPainter {

	/** The source image being painted. */
	private BufferedImage sourceImage;
	/** A scaled version of the source image; cached. */
	private BufferedImage scaledImage;
	/** The flag to indicate that this painter needs to be repainted. */
	private boolean requiresRepaint = true;
	/** The anti aliasing flag. */
	private boolean antiAlias = true;
	/** the tile flag. */
	private boolean tile = false;

	/** The image painter utility class which paints images quickly. */
	ImagePainterUtility imagePainterUtility = new ImagePainterUtility();

	/**
	 * Create a new image painter with the supplied inputstream source for the
	 * image.
	 * 
	 * @param sourceImageFile
	 *            The source of the image.
	 */
	public ImagePainter(final InputStream sourceImageFile) {
		this.setSourceImageFile(sourceImageFile);
	}

	/**
	 * Create a new image painter with the supplied image source.
	 * 
	 * @param image
	 *            The source image.
	 */
	public ImagePainter(final BufferedImage image) {
		this.setImage(image);
	}

	/**
	 * Without a source image, painting draws a scaled transparent 1x1 image.
	 */
	public ImagePainter() {

	}

	@Override
	public void paint(final Graphics2D g2, final Rectangle bounds) {
		// Empty bounds skip painting and leave the cached scaled image as it is.
		if (bounds.width > 0 && bounds.height > 0) {
			// the config bound painter applies the anti-aliasing render hints.
			this.configAntiAlias(g2, this.antiAlias);

			// Without tiling, the image is stretched to the bounds from a cached copy scaled to
			// exactly this size.
			if (!this.tile) {
				g2.drawImage(this.getScaledImage(bounds), bounds.x, bounds.y,
						bounds.width, bounds.height, null);
			} else {
				// Tiling draws the source image itself, so the scaled cache is neither used nor
				// refreshed in this mode.
				PaintImageParameter paintImageParameter = new PaintImageParameter();
				paintImageParameter.setBounds(bounds);
				paintImageParameter.setG2(g2);
				paintImageParameter.setImage(sourceImage);
				paintImageParameter.setImagePaintBehaviour(ImagePaintBehaviour.TILE);
				imagePainterUtility.paintImage(paintImageParameter);
			}

		}
	}

	@Override
	public boolean requiresRepaint() {
		// Without tiling, reports true while no scaled image is cached; tiling uses no cache. The
		// flag is cleared so that one change is reported only once.
		if (this.requiresRepaint || (!this.tile && this.scaledImage == null)) {
			this.requiresRepaint = false;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Rescales the source image to the supplied size and caches the result as
	 * the scaled image.
	 * 
	 * @param width
	 *            The incoming width.
	 * @param height
	 *            The incoming height.
	 */
	protected void rescaleImage(final int width, final int height) {
		// With no source image, a 1x1 translucent image is scaled instead, so painting still gets
		// an image of the requested size.
		if (this.sourceImage == null) {
			this.scaledImage = GraphicsUtilities.getFasterScaledInstance(
					GraphicsUtilities.createTranslucentCompatibleImage(1, 1),
					width, height, RenderingHints.VALUE_INTERPOLATION_BILINEAR,
					false);
		} else {
			this.scaledImage = GraphicsUtilities.getFasterScaledInstance(
					this.sourceImage, width, height,
					RenderingHints.VALUE_INTERPOLATION_BILINEAR, false);
		}
	}

	/**
	 * Clearing the scaled copy makes requiresRepaint return true without tiling and forces a
	 * rescale on the next non-tiled paint.
	 */
	public void invalidateCache() {
		this.scaledImage = null;
	}

	/**
	 * Set the inputStream of the image file to paint.
	 * 
	 * @param sourceImageFile
	 *            The image file.
	 */
	public void setSourceImageFile(final InputStream sourceImageFile) {
		requiresRepaint = true;
		try {
			// A null stream keeps the current source image but still flags a repaint. A new image
			// drops the scaled copy of the old one.
			if (sourceImageFile != null) {
				this.sourceImage = GraphicsUtilities
						.loadCompatibleImage(sourceImageFile);
				this.scaledImage = null;
			}
		} catch (final IOException e) {
			// Load failures become unchecked, so the constructor can call this without declaring
			// IOException.
			throw new RuntimeException("Unable to load image from inputStream '"
					+ sourceImageFile.toString() + "'", e);
		}
	}

	private BufferedImage getScaledImage(final Rectangle bounds) {
		if (this.scaledImage == null
				|| this.scaledImage.getWidth() != bounds.width
				|| this.scaledImage.getHeight() != bounds.height) {
			// A rescale sets the flag so the next requiresRepaint call reports the new content.
			this.requiresRepaint = true;
			this.rescaleImage(bounds.width, bounds.height);
		}
		return this.scaledImage;
	}

	public boolean isTile() {
		return tile;
	}

	public void setTile(boolean tile) {
		this.tile = tile;
		requiresRepaint = true;
	}

	public boolean isAntiAlias() {
		return antiAlias;
	}

	public void setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
		requiresRepaint = true;
	}

	public BufferedImage getImage() {
		return sourceImage;
	}

	public void setImage(BufferedImage image) {
		this.sourceImage = image;
		this.scaledImage = null;
		requiresRepaint = true;
	}
}
