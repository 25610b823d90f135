package com.telvevia.accordion;

/**
 * The axis along which the tabs of an accordion are laid out.
 */
public enum TabOrientation {

	/**
	 * Narrow tabs side by side, left to right, each one's contents to its right
	 */
	HORITZONTAL,
	/**
	 * Wide tabs stacked top to bottom, each one's contents under it
	 */
	VERTICAL;
}
