package com.telvevia.framework.painters.image;

import com.telvevia.framework.painters.clip.ClipChecker;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

/**
 * Paints an image into bounds according to its paint behaviour.
 */
public class ImagePainterUtility {

	/**
	 * With TILE the image is repeated from the top left corner of the bounds, clipped to them.
	 * Without an image nothing is painted. The clip is restored afterwards.
	 */
	public void paintImage(final PaintImageParameter parameter) {
		final BufferedImage image = parameter.getImage();
		if (image != null
				&& parameter.getImagePaintBehaviour() == ImagePaintBehaviour.TILE) {
			final Graphics2D g2 = parameter.getG2();
			final Rectangle bounds = parameter.getBounds();
			final Shape originalClip = g2.getClip();
			g2.setClip(ClipChecker.checkClip(originalClip, bounds));
			for (int y = bounds.y; y < bounds.y + bounds.height; y += image
					.getHeight()) {
				for (int x = bounds.x; x < bounds.x + bounds.width; x += image
						.getWidth()) {
					g2.drawImage(image, x, y, null);
				}
			}
			g2.setClip(originalClip);
		}
	}
}
