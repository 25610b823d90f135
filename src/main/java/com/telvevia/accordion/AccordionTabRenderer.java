package com.telvevia.accordion;

import com.telvevia.accordion.JSCAccordion.TabInformation;

import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Gives the component that paints one tab header.
 */
public interface AccordionTabRenderer {

	/**
	 * @param tab
	 *            the tab whose header is painted
	 * @param bounds
	 *            where the header is painted in the accordion
	 * @return the component, set up for that tab
	 */
	JComponent getTabRendererComponent(TabInformation tab, Rectangle bounds);
}
