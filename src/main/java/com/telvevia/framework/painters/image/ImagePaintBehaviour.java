package com.telvevia.framework.painters.image;

/**
 * How an image is painted into its bounds.
 */
public enum ImagePaintBehaviour {

	/**
	 * Repeat the image from the top left corner across the bounds
	 */
	TILE;
}
