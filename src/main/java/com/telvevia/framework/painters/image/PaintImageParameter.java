/*
 * Carries the inputs of ImagePainterUtility.paintImage, each set through its setter before that
 * call; a null image or a behaviour other than TILE paints nothing.
 */
package com.telvevia.framework.painters.image;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * What ImagePainterUtility needs to paint an image.
 */
public class PaintImageParameter {

	/**
	 * The area to tile, in the coordinates of g2; tiles start at its top left corner and are
	 * clipped to it.
	 */
	private Rectangle bounds;
	private Graphics2D g2;
	private BufferedImage image;
	private ImagePaintBehaviour imagePaintBehaviour;

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(final Rectangle bounds) {
		this.bounds = bounds;
	}

	public Graphics2D getG2() {
		return g2;
	}

	public void setG2(final Graphics2D g2) {
		this.g2 = g2;
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setImage(final BufferedImage image) {
		this.image = image;
	}

	public ImagePaintBehaviour getImagePaintBehaviour() {
		return imagePaintBehaviour;
	}

	public void setImagePaintBehaviour(
			final ImagePaintBehaviour imagePaintBehaviour) {
		this.imagePaintBehaviour = imagePaintBehaviour;
	}
}
