/*
 * Paints one tab header in the steel look with a single reused component: getTabRendererComponent
 * stores the tab and whether the mouse lies within its bounds, and the caller then paints this
 * component for that tab. The face is picked by selection first, then mouse over, else the normal
 * gradient; the outline, an optional dashed focus mark and the title follow. Subclasses override
 * turnToTitle to rotate the title.
 */
package com.telvevia.accordion.plaf.steel;

import com.telvevia.accordion.AccordionTabRenderer;
import com.telvevia.accordion.JSCAccordion;
import com.telvevia.accordion.JSCAccordion.TabInformation;
import com.telvevia.framework.painters.configurationbound.GradientColorPainter;
import com.telvevia.framework.painters.configurationbound.GradientDirection;
import com.telvevia.framework.painters.text.PaintTextParameter;
import com.telvevia.framework.painters.text.TextPainterUtility;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Paints a tab header in the steel look: a gradient face, lighter under the mouse and darker when
 * selected, a thin outline, the title, and a focus mark on the focus tab while the accordion has
 * focus. Subclasses turn the title to their orientation.
 */
public abstract class SteelTabRenderer extends JComponent implements
		AccordionTabRenderer {

	private static final long serialVersionUID = 1L;

	private final JSCAccordion accordion;
	/**
	 * All three faces take the gradient direction that the subclass passes to the constructor.
	 */
	private final GradientColorPainter normalFacePainter = new GradientColorPainter(
			new Color(245, 245, 247), new Color(200, 202, 208));
	private final GradientColorPainter mouseOverFacePainter = new GradientColorPainter(
			Color.WHITE, new Color(228, 230, 235));
	private final GradientColorPainter selectedFacePainter = new GradientColorPainter(
			new Color(200, 210, 225), new Color(140, 155, 180));
	private final Color outlineColor = new Color(110, 112, 120);
	private final TextPainterUtility textPainterUtility = new TextPainterUtility();

	/**
	 * The tab from the last getTabRendererComponent call; paintComponent reads it, so each paint
	 * must follow that call for the same tab.
	 */
	private TabInformation tab;
	private boolean mouseOver;

	protected SteelTabRenderer(final JSCAccordion accordion,
			final GradientDirection faceDirection) {
		this.accordion = accordion;
		normalFacePainter.setGradientDirection(faceDirection);
		mouseOverFacePainter.setGradientDirection(faceDirection);
		selectedFacePainter.setGradientDirection(faceDirection);
		setFont(UIManager.getFont("Label.font"));
		setForeground(new Color(40, 40, 45));
	}

	@Override
	public JComponent getTabRendererComponent(final TabInformation tab,
			final Rectangle bounds) {
		this.tab = tab;
		// getMousePosition is null when the pointer is outside the accordion, which counts as not
		// over; both the point and the bounds are in accordion coordinates.
		final Point mousePosition = accordion.getMousePosition();
		mouseOver = mousePosition != null && bounds.contains(mousePosition);
		return this;
	}

	@Override
	protected void paintComponent(final Graphics g) {
		// A copy, so turnToTitle's rotation and the colour changes end at dispose and never reach
		// the caller's graphics.
		final Graphics2D g2 = (Graphics2D) g.create();
		final Rectangle bounds = new Rectangle(0, 0, getWidth(), getHeight());
		GradientColorPainter facePainter = normalFacePainter;
		// Selection wins over mouse over, so a hovered selected tab keeps the selected face.
		if (tab == accordion.getSelectedTab()) {
			facePainter = selectedFacePainter;
		} else if (mouseOver) {
			facePainter = mouseOverFacePainter;
		}
		facePainter.paint(g2, bounds);
		g2.setColor(outlineColor);
		// Less one so the right and bottom lines stay inside; e.g. a 30 by 120 header draws from
		// 0,0 to 29,119.
		g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		if (accordion.isFocusOwner() && tab == accordion.getFocusTab()) {
			BasicGraphicsUtils.drawDashedRect(g2, 3, 3, getWidth() - 6,
					getHeight() - 6);
		}

		final PaintTextParameter paintTextParameter = new PaintTextParameter();
		paintTextParameter.setText(tab.getTitle());
		paintTextParameter.setjComponent(this);
		paintTextParameter.setG2(g2);
		// The rotation happens only after the face and outline are painted, so it turns the title
		// alone.
		paintTextParameter.setBounds(turnToTitle(g2));
		g2.setColor(getForeground());
		textPainterUtility.paintText(paintTextParameter);
		g2.dispose();
	}

	/**
	 * Turns the graphics to the direction the title reads in.
	 * 
	 * @return the bounds of the title in the turned graphics
	 */
	protected Rectangle turnToTitle(final Graphics2D g2) {
		// Unturned, the title spans the header less 4 pixels on each side; e.g. 192 wide in a 200
		// wide bar.
		return new Rectangle(4, 0, getWidth() - 8, getHeight());
	}
}
