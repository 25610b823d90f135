package com.telvevia.accordion.plaf.steel;

import com.telvevia.accordion.JSCAccordion;
import com.telvevia.framework.painters.configurationbound.GradientDirection;

/**
 * The steel header of a tab in a vertical accordion: a wide bar with a level title.
 */
public class SteelVerticalTabRenderer extends SteelTabRenderer {

	private static final long serialVersionUID = 1L;

	public SteelVerticalTabRenderer(final JSCAccordion accordion) {
		super(accordion, GradientDirection.VERTICAL);
	}
}
