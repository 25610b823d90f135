package com.telvevia.accordion.plaf.steel;

import com.telvevia.accordion.JSCAccordion;
import com.telvevia.framework.painters.configurationbound.GradientDirection;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The steel header of a tab in a horizontal accordion: a narrow upright strip whose title reads
 * from bottom to top.
 */
public class SteelHorizontalTabRenderer extends SteelTabRenderer {

	private static final long serialVersionUID = 1L;

	public SteelHorizontalTabRenderer(final JSCAccordion accordion) {
		super(accordion, GradientDirection.HORIZONTAL);
	}

	/**
	 * A quarter turn to the left: the title's x runs up the strip, its y across it.
	 */
	@Override
	protected Rectangle turnToTitle(final Graphics2D g2) {
		g2.rotate(-Math.PI / 2);
		return new Rectangle(-getHeight() + 4, 0, getHeight() - 8, getWidth());
	}
}
