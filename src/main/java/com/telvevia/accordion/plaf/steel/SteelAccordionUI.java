/*
 * Provides the steel look for JSCAccordion: tabs are laid out in a row (horizontal orientation) or
 * a column (vertical), the gap after the selected tab holds that tab's contents, and tabs slide to
 * their new places when the selection changes. installUI attaches renderers, listeners and key
 * bindings. resizeAccordion computes rectangles with determineInitialTabTargetRectangle, caches
 * tab and content images and adds the selected contents. On a selection change the Animator drives
 * AccordionTimingTarget: begin recomputes start and target rectangles and recaches, timingEvent
 * stores animationFraction and repaints, and end adds the selected contents back. paint moves each
 * tab's current rectangle from start toward target by animationFraction, drawing live renderers
 * when idle and cached images while animating.
 */
package com.telvevia.accordion.plaf.steel;

import com.telvevia.accordion.AccordionConfigurationValues;
import com.telvevia.accordion.JSCAccordion;
import com.telvevia.accordion.JSCAccordion.TabInformation;
import com.telvevia.accordion.TabOrientation;
import com.telvevia.accordion.listener.AccordionEvent;
import com.telvevia.accordion.listener.AccordionListener;
import com.telvevia.accordion.plaf.AccordionUI;
import com.telvevia.framework.graphics.GraphicsUtilities;
import com.telvevia.framework.painters.clip.ClipChecker;
import com.telvevia.framework.painters.configurationbound.ConfigurationBoundPainter;
import com.telvevia.framework.painters.configurationbound.GradientColorPainter;
import com.telvevia.framework.painters.configurationbound.GradientDirection;
import com.telvevia.framework.propertychange.PropertyChangeObserver;
import com.telvevia.framework.propertychange.PropertyNameEnum;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.TimingTargetAdapter;

/**
 * The UI for the accordion
 *
 */
public class SteelAccordionUI extends AccordionUI {

	/**
	 * Drives the slide animation; its accordion is set in installUI before the target is added to
	 * the animator, because begin and end both read it.
	 */
	private AccordionTimingTarget accordionTimingTarget = new AccordionTimingTarget();

	/**
	 * One instance serves as both mouse and mouse-motion listener, so click selection and hover
	 * repainting share previousMouseOverTab.
	 */
	private AccordionMouseListener accordionMouseListener = new AccordionMouseListener();

	private AccordionFocusAdapter accordionFocusAdapter = new AccordionFocusAdapter();

	private AccordionEventListener accordionEventListener = new AccordionEventListener();

	private AccordionPropertyChangeObserver accordionPropertyChangeObserver = new AccordionPropertyChangeObserver();

	/**
	 * Built in installUI rather than here because it must hold the accordion it relays border
	 * changes for.
	 */
	private NormalPropertyChangeListener normalPropertyChangeListener;

	/**
	 * The four padding fields set here are overwritten in installUI according to orientation, and
	 * are swapped in pairs when the orientation changes. Tab padding is the inset before the first
	 * tab; background padding is the inset of the rounded background and the content area.
	 */
	protected int verticalBackgroundPadding = 15;
	protected int horizontalBackgroundPadding = 10;
	protected int verticalTabPadding = 5;
	protected int horizontalTabPadding = 25;
	/**
	 * Gap between neighbouring tabs, and also the thickness of the shadow lines drawn beside tabs.
	 */
	protected int tabPadding = 1;

	/**
	 * Read once, when SteelUIBackgroundPainter is built in installUI.
	 */
	protected Color backgroundStartColor = new Color(255, 255, 255);
	protected Color backgroundEndColor = new Color(227, 227, 227);
	/**
	 * Tab last under the pointer; its area is repainted when the pointer moves away or leaves the
	 * component. It is only assigned when the pointer is over a tab.
	 */
	private TabInformation previousMouseOverTab;

	/**
	 * Component size at the last paint. determineInitialTabTargetRectangle compares against it and
	 * snaps current rectangles to their targets when the size differs, so a resize jumps instead
	 * of animating. -1 forces that snap.
	 */
	private int previousPaintWidth = -1;
	private int previousPaintHeight = -1;
	/**
	 * Lets end() skip adding contents during the stop that TAB_SELECTED performs just before
	 * restarting a running animation.
	 */
	private boolean addContent = true;
	private Animator animator;
	/**
	 * Animation progress from 0 to 1 used by paint; 1 places every tab at its start position plus
	 * its full diff, i.e. the settled layout.
	 */
	private float animationFraction = 1f;
	/**
	 * Duration in milliseconds and acceleration/deceleration fractions, applied only when
	 * getAnimator creates a new Animator.
	 */
	private int animationDuration = 750;
	private float acceleration = 0.2f;
	private float deceleration = 0.8f;

	/**
	 * get an instance of the steel ui
	 * 
	 * @param c
	 * @return the UI
	 */
	public static AccordionUI createUI(final JComponent c) {
		return new SteelAccordionUI();
	}

	@Override
	public void installUI(final JComponent c) {
		super.installUI(c);

		final JSCAccordion accordion = (JSCAccordion) c;

		accordion.setBackgroundPainter(new SteelUIBackgroundPainter(accordion));
		accordion.setVerticalAccordionTabRenderer(new SteelVerticalTabRenderer(
				accordion));
		accordion
				.setHorizontalAccordionTabRenderer(new SteelHorizontalTabRenderer(
						accordion));

		normalPropertyChangeListener = new NormalPropertyChangeListener(
				accordion);

		// Must happen before the animator can start, since the timing target reads this accordion
		// in every callback.
		accordionTimingTarget.setJscAccordion(accordion);

		accordion.addMouseListener(accordionMouseListener);
		accordion.addMouseMotionListener(accordionMouseListener);
		accordion.addFocusListener(accordionFocusAdapter);
		accordion.addAccordionListener(accordionEventListener);
		accordion.addPropertyChangeObserver(accordionPropertyChangeObserver);
		accordion.addPropertyChangeListener(normalPropertyChangeListener);

		// getAnimator creates the Animator lazily, so this is where the instance used for the
		// whole install comes from.
		getAnimator().addTarget(accordionTimingTarget);

		// set personal preferences
		if (accordion.getTabOrientation() == TabOrientation.HORITZONTAL) {
			// Horizontal tabs run left to right, so the large inset (25) is horizontal tab
			// padding; the vertical branch mirrors each pair. The tabOrientation observer swaps
			// the same pairs, keeping the two consistent.
			verticalBackgroundPadding = 15;
			horizontalBackgroundPadding = 10;
			verticalTabPadding = 5;
			horizontalTabPadding = 25;
		} else {
			verticalBackgroundPadding = 10;
			horizontalBackgroundPadding = 15;
			verticalTabPadding = 25;
			horizontalTabPadding = 5;
		}
		// Bindings depend on orientation, so this is called again whenever the orientation
		// changes.
		configureKeys(accordion);

		// Computes the first layout, selects tab 0 if nothing is selected and adds the selected
		// contents.
		resizeAccordion(accordion);
	}

	/**
	 * Arrow keys along the tab axis move the focus tab; the two cross-axis arrows are bound to
	 * doNothing; Enter and Space both select. Each branch rebinds all six keys, so calling this
	 * again after an orientation change overwrites the previous bindings.
	 */
	private void configureKeys(final JSCAccordion accordion) {
		if (accordion.getTabOrientation() == TabOrientation.HORITZONTAL) {
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0),
					"nextFocusPosition");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0),
					"previousFocusPosition");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "doNothing");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "doNothing");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
					"setSelectedIndex");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0),
					"setSelectedIndex");
		} else {
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "doNothing");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "doNothing");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
					"previousFocusPosition");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
					"nextFocusPosition");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
					"setSelectedIndex");
			accordion.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0),
					"setSelectedIndex");

		}

		// The action map entries are replaced on every call, with fresh action instances.
		accordion.getActionMap().put("doNothing", new EmptyAction());
		accordion.getActionMap().put("nextFocusPosition",
				new NextFocusTabPositionAction());
		accordion.getActionMap().put("previousFocusPosition",
				new PreviousFocusTabPositionAction());
		accordion.getActionMap().put("setSelectedIndex",
				new SetSelectedTabPositionAction());
	}

	@Override
	public void uninstallUI(final JComponent c) {
		super.uninstallUI(c);
		final JSCAccordion accordion = (JSCAccordion) c;

		// stop the animation
		if (getAnimator().isRunning()) {
			// Stopping first means no further timingEvent calls reach this UI while it is being
			// detached.
			getAnimator().stop();
		}

		getAnimator().removeTarget(accordionTimingTarget);
		// Dropping the animator makes the next getAnimator build a new one with the current
		// duration and easing.
		setAnimator(null);

		accordion.removeMouseListener(accordionMouseListener);
		accordion.removeMouseMotionListener(accordionMouseListener);
		accordion.removeFocusListener(accordionFocusAdapter);
		accordion.removeAccordionListener(accordionEventListener);
		accordion.removePropertyChangeObserver(accordionPropertyChangeObserver);
		accordion.removePropertyChangeListener(normalPropertyChangeListener);
		// remove images!!!
		for (final TabInformation tab : accordion.getTabs()) {
			tab.setContentImage(null);
			tab.setTabImage(null);
		}
		// Removes the selected contents and any other children that resizeAccordion or end()
		// added.
		accordion.removeAll();

	}

	/**
	 * Tabs are inset by tab padding and content by background padding, so this shifts a tab x onto
	 * the content's x. With vertical orientation (tab padding 5, background padding 15) and left
	 * inset 0, a tab at x 5 gives content x 15.
	 */
	private int convertTabXtoContentX(final int tabX) {
		return (tabX - horizontalTabPadding + horizontalBackgroundPadding);
	}

	/**
	 * Same shift on the y axis. Horizontal orientation (tab padding 5, background padding 15) with
	 * top inset 0 maps tab y 5 to content y 15.
	 */
	private int convertTabYtoContentY(final int tabY) {
		return (tabY - verticalTabPadding + verticalBackgroundPadding);
	}

	@Override
	public void paint(Graphics g, final JComponent c) {
		final JSCAccordion accordion = (JSCAccordion) c;
		final int width = accordion.getWidth();
		final int height = accordion.getHeight();
		final TabOrientation tabOrientation = accordion.getTabOrientation();
		final ConfigurationBoundPainter backgroundPainter = accordion
				.getBackgroundPainter();
		final List<TabInformation> tabs = accordion.getTabs();
		final int tabWidth = accordion.getTabWidth();
		final int tabHeight = accordion.getTabHeight();

		// make a local copy of the graphics!
		final Graphics2D g2 = (Graphics2D) g.create();

		// Every later clip is built from this one through ClipChecker, and it is restored before
		// the background and the shadow lines.
		final Shape originalClip = g2.getClip();
		final Object originalAntialiasingHint = g2
				.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		final Object originalRenderingHint = g2
				.getRenderingHint(RenderingHints.KEY_RENDERING);
		int contentWidth = getContentWidth(tabOrientation, tabPadding, accordion);
		int contentHeight = getContentHeight(tabOrientation, tabPadding,
				accordion);

		// Turns false when a tab still has no start or target rectangle after a layout attempt;
		// for example, the layout step does nothing while the content area is zero or negative.
		// Tabs and shadow lines are then skipped, but the background is still drawn.
		boolean ableToDraw = true;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING,
				RenderingHints.VALUE_RENDER_QUALITY);

		if (tabOrientation == TabOrientation.HORITZONTAL) {

			// first sort out the start rectangle and target rectangle for each
			// tab
			for (final TabInformation tab : tabs) {
				// Any missing rectangle triggers a layout of all tabs, not only this one.
				if (tab.getCurrentRectangle() == null
						|| tab.getStartRectangle() == null
						|| tab.getTargetRectangle() == null) {
					// need to do this
					// create the needed items
					determineInitialTabTargetRectangle(accordion);
				}
				// Checked again because the layout may have been skipped.
				if (tab.getStartRectangle() == null
						|| tab.getTargetRectangle() == null) {
					ableToDraw = false;
				} else {
					// work out the current rectangle
					final int newX = tab.getStartRectangle().x
							+ (int) (tab.diffTargetXStartX() * animationFraction);
					// New x is start x plus diffTargetXStartX scaled by animationFraction: start
					// 30, diff 200, fraction 0.5 gives 130. Only x moves; y and size keep the
					// values from when the current rectangle was created.
					tab.getCurrentRectangle().x = newX;

					// check if need to draw shadow
					if (accordion.isDrawShadow()) {
						// Centre of the background's inner area; width 400, no insets and
						// background padding 10 give 10 + 380/2 = 200.
						final int midX = horizontalBackgroundPadding
								+ accordion.getInsets().left
								+ ((width - accordion.getInsets().left
										- accordion.getInsets().right - horizontalBackgroundPadding * 2) / 2);
						final int midY = verticalBackgroundPadding
								+ accordion.getInsets().top
								+ ((height - accordion.getInsets().top
										- accordion.getInsets().bottom - verticalBackgroundPadding * 2) / 2);
						final int topY = accordion.getInsets().top
								+ verticalTabPadding;
						final int bottomY = height - accordion.getInsets().bottom
								- verticalTabPadding;
						int xVal = -1;
						final Rectangle currentRectangle = tab
								.getCurrentRectangle();
						// Uses the tab edge that faces the centre: a tab left of midX uses its
						// right edge.
						if (midX > currentRectangle.getCenterX()) {
							xVal = currentRectangle.x + currentRectangle.width;
						} else {
							xVal = currentRectangle.x;
						}

						// Triangle from the background centre to the full-height near edge of the
						// tab, filled black. It is drawn before the background, so the background
						// painted next lies on top of it.
						final Polygon polygon = new Polygon(new int[] { midX,
								xVal, xVal }, new int[] { midY, topY, bottomY },
								3);

						g2.setPaint(Color.BLACK);
						g2.setClip(ClipChecker.checkClip(originalClip,
								polygon.getBounds()));
						g2.fillPolygon(polygon);
					}
				}
			}

			// now paint the background
			// but first reset the clip
			g2.setClip(originalClip);
			// Background rectangle is the component minus its insets; the painter applies its own
			// padding inside it.
			final int backX = accordion.getInsets().left;
			final int backY = accordion.getInsets().top;
			final int backWidth = width - accordion.getInsets().left
					- accordion.getInsets().right;
			final int backHeight = height - accordion.getInsets().top
					- accordion.getInsets().bottom;
			backgroundPainter.paint(g2, new Rectangle(backX, backY, backWidth,
					backHeight));

			// The caller's hints are restored here, so antialiasing applies only to the shadow
			// triangles and the background, not to the tabs.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					originalAntialiasingHint);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING,
					originalRenderingHint);

			if (ableToDraw) {
				// now paint each of the tabs
				for (final TabInformation tab : tabs) {
					g2.setClip(ClipChecker.checkClip(originalClip,
							tab.getCurrentRectangle()));
					// When idle, each tab head is rendered live by the renderer component sized to
					// its current rectangle. While animating, the images from
					// cacheTabAndContentImages are drawn instead, and the content image of every
					// tab is shown in the gap behind it.
					if (!getAnimator().isRunning()) {
						// real time paiting of accordion head
						JComponent component = accordion
								.getTabRendererComponent(tab,
										tab.getCurrentRectangle());
						component = resizeComponent(component,
								tab.getCurrentRectangle());
						GraphicsUtilities.drawComponentImage(g2,
								tab.getCurrentRectangle(), component, accordion);

					} else {
						// cached image
						g2.drawImage(tab.getTabImage(), tab.getCurrentRectangle().x,
								tab.getCurrentRectangle().y, null);
						// Visible part of the content image is the current gap to the next tab,
						// less another tabPadding. As neighbours slide, this width grows or
						// shrinks while the image keeps its full size.
						final int displayWidth = determineContentWidthForTab(
								tab, accordion) - tabPadding;
						// Content starts just past the tab head and one tabPadding gap.
						final int x = tab.getCurrentRectangle().x + tabWidth
								+ tabPadding;
						final int y = convertTabYtoContentY(tab.getCurrentRectangle().y);

						final Rectangle contentsRectangle = new Rectangle(x, y,
								displayWidth, contentHeight);

						// Clipping to the gap hides the part of the full-size content image that
						// would overlap the following tabs.
						g2.setClip(ClipChecker.checkClip(originalClip,
								contentsRectangle));
						g2.drawImage(tab.getContentImage(), x, y, null);
						g2.setClip(ClipChecker.checkClip(originalClip,
								new Rectangle(x, y, width, height)));
					}
				}
			}

			// now paint the shadow
			if (accordion.isDrawShadow() && ableToDraw) {
				// Second shadow pass: a dark line tabPadding wide, running the background's
				// height, beside each tab on the side facing the centre.
				final int midX = horizontalBackgroundPadding
						+ accordion.getInsets().left
						+ ((width - accordion.getInsets().left
								- accordion.getInsets().right - horizontalBackgroundPadding * 2) / 2);
				final int backgroundTopY = accordion.getInsets().top
						+ verticalBackgroundPadding;
				final int backgroundBottomY = height
						- accordion.getInsets().bottom
						- verticalBackgroundPadding;
				int xVal = -1;
				for (final TabInformation tab : tabs) {
					final Rectangle currentRectangle = tab.getCurrentRectangle();
					if (midX > currentRectangle.getCenterX()) {
						xVal = currentRectangle.x + currentRectangle.width;
					} else {
						xVal = currentRectangle.x;
					}

					g2.setClip(originalClip);
					g2.setPaint(new Color(50, 50, 50));
					// A tab straddling the centre gets no line; with midX 200, a tab spanning 190
					// to 215 is skipped.
					if ((currentRectangle.x < midX)
							&& ((currentRectangle.x + currentRectangle.width) > midX)) {
						// do nothing - dont draw
					} else {
						if (midX > currentRectangle.getCenterX()) {
							// Left of centre: the line starts at the tab's right edge. Right of
							// centre: the line ends at its left edge.
							g2.fillRect(xVal, backgroundTopY, tabPadding,
									backgroundBottomY - backgroundTopY);
						} else {
							g2.fillRect(xVal - tabPadding, backgroundTopY,
									tabPadding, backgroundBottomY
											- backgroundTopY);
						}
					}
				}
			}

		}
		// Mirror of the horizontal branch with the axes swapped. Here the triangle base spans the
		// tab's width at its near edge, and the clip uses the polygon itself rather than its
		// bounds.
		if (tabOrientation == TabOrientation.VERTICAL) {
			// first sort out the start rectangle and target rectangle for each
			// tab
			for (final TabInformation tab : tabs) {
				if (tab.getCurrentRectangle() == null
						|| tab.getStartRectangle() == null
						|| tab.getTargetRectangle() == null) {
					// need to do this
					// create the needed items
					determineInitialTabTargetRectangle(accordion);
				}
				if (tab.getStartRectangle() == null
						|| tab.getTargetRectangle() == null) {
					ableToDraw = false;
				} else {
					// work out the current rectangle
					final int newY = tab.getStartRectangle().y
							+ (int) (tab.diffTargetYStartY() * animationFraction);
					// New y is start y plus diffTargetYStartY scaled by animationFraction.
					tab.getCurrentRectangle().y = newY;

					// check if need to draw shadow
					if (accordion.isDrawShadow()) {
						final int midX = horizontalBackgroundPadding
								+ accordion.getInsets().left
								+ ((width - accordion.getInsets().left
										- accordion.getInsets().right - horizontalBackgroundPadding * 2) / 2);
						final int midY = verticalBackgroundPadding
								+ accordion.getInsets().top
								+ ((height - accordion.getInsets().top
										- accordion.getInsets().bottom - verticalBackgroundPadding * 2) / 2);
						final int leftX = accordion.getInsets().left
								+ horizontalTabPadding;
						final int rightX = width - accordion.getInsets().right
								- horizontalTabPadding;
						int yVal = -1;
						final Rectangle currentRectangle = tab
								.getCurrentRectangle();
						// A tab above the centre uses its bottom edge, one below uses its top
						// edge.
						if (midY > currentRectangle.getCenterY()) {
							yVal = currentRectangle.y + currentRectangle.height;
						} else {
							yVal = currentRectangle.y;
						}

						g2.setPaint(Color.BLACK);

						final Polygon polygon = new Polygon(new int[] { midX,
								leftX, rightX }, new int[] { midY, yVal, yVal },
								3);
						g2.setClip(ClipChecker.checkClip(originalClip, polygon));
						g2.fillPolygon(polygon);
					}
				}

			}

			// now paint the background
			// but first reset the clip
			g2.setClip(originalClip);
			final int backX = accordion.getInsets().left;
			final int backY = accordion.getInsets().top;
			final int backWidth = width - accordion.getInsets().left
					- accordion.getInsets().right;
			final int backHeight = height - accordion.getInsets().top
					- accordion.getInsets().bottom;

			backgroundPainter.paint(g2, new Rectangle(backX, backY, backWidth,
					backHeight));

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					originalAntialiasingHint);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING,
					originalRenderingHint);

			if (ableToDraw) {

				// now paint each of the tabs
				for (final TabInformation tab : tabs) {
					g2.setClip(ClipChecker.checkClip(originalClip,
							tab.getCurrentRectangle()));
					if (!getAnimator().isRunning()) {
						// real time paiting of accordion head
						JComponent component = accordion
								.getTabRendererComponent(tab,
										tab.getCurrentRectangle());
						component = resizeComponent(component,
								tab.getCurrentRectangle());
						GraphicsUtilities.drawComponentImage(g2,
								tab.getCurrentRectangle(), component, accordion);
					} else {
						// cached image
						g2.drawImage(tab.getTabImage(), tab.getCurrentRectangle().x,
								tab.getCurrentRectangle().y, null);
						// Visible content height is the current gap below this tab, minus
						// tabPadding.
						final int displayHeight = determineContentHeightForTab(
								tab, accordion) - tabPadding;
						final int y = tab.getCurrentRectangle().y + tabHeight
								+ tabPadding;
						// Content x aligns with the background's inner edge, not the tab's x.
						final int x = convertTabXtoContentX(tab
								.getCurrentRectangle().x);
						final Rectangle contentsRectangle = new Rectangle(x, y,
								contentWidth, displayHeight);
						g2.setClip(ClipChecker.checkClip(originalClip,
								contentsRectangle));
						g2.drawImage(tab.getContentImage(), x, y, null);
						g2.setClip(ClipChecker.checkClip(originalClip,
								new Rectangle(x, y, width, height)));
					}
				}
			}

			// now paint the shadow
			if (accordion.isDrawShadow() && ableToDraw) {
				// Horizontal dark lines tabPadding tall, spanning the background's inner width, on
				// the side of each tab that faces the vertical centre.
				final int midY = verticalBackgroundPadding
						+ accordion.getInsets().top
						+ ((height - accordion.getInsets().top
								- accordion.getInsets().bottom - verticalBackgroundPadding * 2) / 2);

				final int backgroundLeftX = accordion.getInsets().left
						+ horizontalBackgroundPadding;
				final int backgroundRightX = width - accordion.getInsets().right
						- horizontalBackgroundPadding;
				int yVal = -1;
				for (final TabInformation tab : tabs) {
					final Rectangle currentRectangle = tab.getCurrentRectangle();
					if (midY > currentRectangle.getCenterY()) {
						yVal = currentRectangle.y + currentRectangle.height;
					} else {
						yVal = currentRectangle.y;
					}
					g2.setClip(originalClip);
					g2.setPaint(new Color(50, 50, 50));
					if ((currentRectangle.y < midY)
							&& ((currentRectangle.y + currentRectangle.height) > midY)) {
						// do nothing - dont draw
					} else {
						// draw on the side of the tab facing the middle
						if (midY > currentRectangle.getCenterY()) {
							// Tab above centre: the line starts at its bottom edge; otherwise it
							// ends at its top edge.
							g2.fillRect(backgroundLeftX, yVal,
									backgroundRightX - backgroundLeftX,
									tabPadding);
						} else {
							g2.fillRect(backgroundLeftX, yVal - tabPadding,
									backgroundRightX - backgroundLeftX,
									tabPadding);
						}
					}
				}
			}
		}

		// repaint contents if need be!
		if (accordion.getSelectedTab() != null
				&& accordion.getSelectedTab().getContents() != null
				&& performAdditionalContentsPainting()) {
			// The selected contents are a real child; it is asked to repaint only when
			// performAdditionalContentsPainting returns true.
			accordion.getSelectedTab().getContents().repaint();
		}

		// Recorded so the next layout can tell whether the component was resized since this paint.
		previousPaintWidth = width;
		previousPaintHeight = height;

		// finished dispose of the graphic object
		g2.dispose();
	}

	/**
	 * Timing-framework callback that turns animator progress into repaints and restores the
	 * selected contents when the run ends.
	 */
	private class AccordionTimingTarget extends TimingTargetAdapter {

		private JSCAccordion accordion;

		public void setJscAccordion(final JSCAccordion jscAccordion) {
			this.accordion = jscAccordion;
		}

		@Override
		public void begin() {
			super.begin();
			// Targets are recomputed here with the new selected index, and images are cached for
			// the whole run. Caching removes every child, including the visible contents, so the
			// animation paints only images until end() adds the selected contents back. The tabs,
			// not the children, decide whether there is anything to do, so a restart while
			// animating recomputes too.
			if (!accordion.getTabs().isEmpty()) {

				// begin is called before the timing event
				// we call this here to re-calculate everything!
				determineInitialTabTargetRectangle(accordion);

				// need to work out caches for the images
				cacheTabAndContentImages(accordion);
			}
		}

		@Override
		public void timingEvent(final float fraction) {
			// Fraction comes from the Animator, already shaped by its acceleration and
			// deceleration; paint reads it to place tabs.
			animationFraction = fraction;
			accordion.repaint();
		}

		@Override
		public void end() {
			// need to paint the content of the selected tab
			// finished animating - now need to add the selected tab!
			final TabOrientation tabOrientation = accordion.getTabOrientation();
			final TabInformation selectedTab = accordion.getSelectedTab();

			final int tabWidth = accordion.getTabWidth();
			final int tabHeight = accordion.getTabHeight();

			final int contentWidth = getContentWidth(tabOrientation,
					tabPadding, accordion);
			final int contentHeight = getContentHeight(tabOrientation,
					tabPadding, accordion);

			// Cleared only around the stop that precedes a restart, so stale contents are not
			// added back in the middle of a switch.
			if (addContent) {
				final JComponent contents = selectedTab.getContents();
				// work out the content dimensions
				if (tabOrientation == TabOrientation.HORITZONTAL) {
					// Skipped when layout could not produce a target, e.g. when the content area
					// is not positive.
					if (selectedTab.getTargetRectangle() != null) {
						// Sized as in cacheTabAndContentImages (content width less tabPadding), so
						// the live contents match the cached image the animation showed.
						resizeComponent(contents, new Rectangle(
								selectedTab.getTargetRectangle().x,
								selectedTab.getTargetRectangle().y,
								contentWidth - tabPadding, contentHeight));
						// Placed just past the tab head's final position, at the content y derived
						// from the tab y.
						contents.setLocation(selectedTab.getTargetRectangle().x
								+ tabWidth + tabPadding, convertTabYtoContentY(selectedTab.getTargetRectangle().y));
					}
				}
				if (tabOrientation == TabOrientation.VERTICAL) {
					if (selectedTab.getTargetRectangle() != null) {
						resizeComponent(contents, new Rectangle(
								selectedTab.getTargetRectangle().x,
								selectedTab.getTargetRectangle().y,
								contentWidth, contentHeight - tabPadding));
						contents.setLocation(convertTabXtoContentX(selectedTab
								.getTargetRectangle().x),
								selectedTab.getTargetRectangle().y + tabHeight
										+ tabPadding);
					}
				}
				// Restores the child that image caching removed during begin().
				accordion.add(contents);
				accordion.revalidate();
			}
		}
	}

	/**
	 * For each tab, renders its contents into an image the size of the content area and its head
	 * renderer into an image the size of its current rectangle. Each contents component is added
	 * and validated so its layout runs before drawing, then removeAll clears the accordion, so
	 * callers must add the selected contents back.
	 */
	protected void cacheTabAndContentImages(final JSCAccordion accordion) {
		final TabOrientation tabOrientation = accordion.getTabOrientation();
		int contentWidth = getContentWidth(tabOrientation, tabPadding, accordion);
		int contentHeight = getContentHeight(tabOrientation, tabPadding,
				accordion);

		if (tabOrientation == TabOrientation.HORITZONTAL) {
			// Shrinks the axis the tabs run along by one tabPadding. Width 300, four tabs of 25,
			// padding 1, tab padding 25, no insets: 300 - 100 - 4 - 50 - 1 = 145, minus 1 = 144.
			contentWidth = contentWidth - tabPadding;
		} else {
			contentHeight = contentHeight - tabPadding;
		}
		// Note - we are paiting background on the tab of the content
		// so we adjust accordingly
		final List<TabInformation> tabs = accordion.getTabs();

		// With no positive content area, no images are made and the accordion's children are left
		// alone.
		if ((contentHeight > 0) && (contentWidth > 0)) {
			for (final TabInformation tab : tabs) {
				final Rectangle contentsRectangle = new Rectangle(0, 0,
						contentWidth, contentHeight);
				JComponent contents = tab.getContents();
				contents = resizeComponent(contents, contentsRectangle);
				final BufferedImage contentImage = GraphicsUtilities
						.createCompatibleImage(contentWidth, contentHeight);
				// A non-opaque component would leave the image transparent, so the background
				// slice behind it is painted first.
				if (!contents.isOpaque()) {
					paintBackgroundOnCachedImage(tab, contentsRectangle,
							contentImage, accordion);
				}
				accordion.add(contents);
				// Validating with the component attached lets its layout run at the forced size
				// before it is drawn.
				accordion.validate();
				final Graphics contentGraphics = contentImage.getGraphics();
				GraphicsUtilities.drawComponentImage(contentGraphics,
						contentsRectangle, contents, accordion);
				contentGraphics.dispose();
				// Clears the accordion's children, including anything else that was added.
				accordion.removeAll();
				tab.setContentImage(contentImage);

				// Depends on the current rectangle, which the layout step sets before this is
				// called in both begin() and resizeAccordion.
				final BufferedImage tabImage = GraphicsUtilities
						.createCompatibleImage(tab.getCurrentRectangle().width,
								tab.getCurrentRectangle().height);

				JComponent component = accordion.getTabRendererComponent(tab,
						tab.getCurrentRectangle());
				component = resizeComponent(component, tab.getCurrentRectangle());

				final Graphics tabGraphics = tabImage.getGraphics();
				GraphicsUtilities.drawComponentImage(tabGraphics,
						new Rectangle(0, 0, tabImage.getWidth(), tabImage
								.getHeight()), component, accordion);
				tabGraphics.dispose();
				tab.setTabImage(tabImage);
			}
		}
	}

	/**
	 * Paints into contentImage the part of the accordion background that sits behind this tab's
	 * content at its current position. The painter rectangle is shifted by the negative content
	 * offset, so the background pixel at the content origin lands at image (0, 0).
	 */
	protected void paintBackgroundOnCachedImage(final TabInformation tab,
			final Rectangle rectangle, final BufferedImage contentImage,
			final JSCAccordion accordion) {
		final int contentWidth = getContentWidth(accordion.getTabOrientation(),
				tabPadding, accordion);
		final int contentHeight = getContentHeight(
				accordion.getTabOrientation(), tabPadding, accordion);

		// work out actual content rectangle based on tab rectangle
		// and tab width/height

		int backX = accordion.getInsets().left;
		int backY = accordion.getInsets().top;
		int backWidth = accordion.getWidth() - accordion.getInsets().left
				- accordion.getInsets().right;
		int backHeight = accordion.getHeight() - accordion.getInsets().top
				- accordion.getInsets().bottom;

		final Rectangle background = new Rectangle(backX, backY, backWidth,
				backHeight);

		Rectangle actualLocation;

		if (accordion.getTabOrientation() == TabOrientation.HORITZONTAL) {
			final int tabWidth = accordion.getTabWidth();
			// Horizontal uses the gap measured from the current tab positions; vertical uses the
			// full content width.
			final int displayWidth = determineContentWidthForTab(tab, accordion);
			final int x = tab.getCurrentRectangle().x + tabWidth + tabPadding;
			final int y = convertTabYtoContentY(tab.getCurrentRectangle().y);

			actualLocation = new Rectangle(x, y, displayWidth, contentHeight);
		} else {
			final int tabHeight = accordion.getTabHeight();
			final int displayHeight = determineContentHeightForTab(tab,
					accordion);
			final int x = convertTabXtoContentX(tab.getCurrentRectangle().x);
			final int y = tab.getCurrentRectangle().y + tabHeight + tabPadding;

			actualLocation = new Rectangle(x, y, contentWidth, displayHeight);

		}

		// Background at (0, 0) and content at (40, 15) give (-40, -15).
		final int relativeX = -(actualLocation.x - background.x);
		final int relativeY = -(actualLocation.y - background.y);

		final Graphics2D backgroundGraphics = (Graphics2D) contentImage.getGraphics();
		if (accordion.getTabOrientation() == TabOrientation.HORITZONTAL) {
			// The width is increased by the same offset, so the far edge of the painted rectangle
			// lands at backWidth in image coordinates rather than backWidth minus the offset.
			accordion.getBackgroundPainter().paint(
					backgroundGraphics,
					new Rectangle(relativeX, relativeY, backWidth
							+ Math.abs(relativeX), backHeight));
		} else {
			accordion.getBackgroundPainter().paint(
					backgroundGraphics,
					new Rectangle(relativeX, relativeY, backWidth, backHeight
							+ Math.abs(relativeY)));

		}
		backgroundGraphics.dispose();
	}

	/**
	 * Pins size, minimum, preferred and maximum to the rectangle's width and height so layout
	 * managers keep that size; the rectangle's location is ignored. Returns the same component for
	 * chaining.
	 */
	private JComponent resizeComponent(final JComponent component,
			final Rectangle rectangle) {
		final Dimension dimension = new Dimension(rectangle.width,
				rectangle.height);
		component.setSize(dimension);
		component.setMinimumSize(dimension);
		component.setPreferredSize(dimension);
		component.setMaximumSize(dimension);
		return component;
	}

	/**
	 * Gap after a tab along x: for the last tab, up to the right tab padding and inset; otherwise
	 * up to the next tab's x less tabPadding. A further tabPadding is subtracted. Selected tab at
	 * 25 (width 25), next at 196, padding 1: 196 - 1 - 50 - 1 = 144. A collapsed tab whose
	 * neighbour sits right after it gives -1, an empty rectangle.
	 */
	protected int determineContentWidthForTab(final TabInformation tab,
			final JSCAccordion accordion) {
		final int width = accordion.getWidth();
		final int tabWidth = accordion.getTabWidth();
		final Insets insets = accordion.getInsets();
		final List<TabInformation> tabs = accordion.getTabs();
		int result = 0;

		// The position in the list is used here, while layout matches selection by getIndex().
		final int tabIndex = tabs.indexOf(tab);
		if (tabIndex == tabs.size() - 1) {
			result = width - horizontalTabPadding
					- (tab.getCurrentRectangle().x + tabWidth)
					- insets.right;
		} else {
			final TabInformation nextTab = tabs.get(tabIndex + 1);
			result = nextTab.getCurrentRectangle().x - tabPadding
					- (tab.getCurrentRectangle().x + tabWidth);
		}

		return result - tabPadding;
	}

	/**
	 * Same as determineContentWidthForTab on the y axis, using vertical tab padding and the bottom
	 * inset.
	 */
	protected int determineContentHeightForTab(final TabInformation tab,
			final JSCAccordion accordion) {
		final int height = accordion.getHeight();
		final int tabHeight = accordion.getTabHeight();
		final Insets insets = accordion.getInsets();
		final List<TabInformation> tabs = accordion.getTabs();
		int result = 0;

		final int tabIndex = tabs.indexOf(tab);
		if (tabIndex == tabs.size() - 1) {
			result = height - verticalTabPadding
					- (tab.getCurrentRectangle().y + tabHeight)
					- insets.bottom;
		} else {
			final TabInformation nextTab = tabs.get(tabIndex + 1);
			result = nextTab.getCurrentRectangle().y - tabPadding
					- (tab.getCurrentRectangle().y + tabHeight);
		}

		return result - tabPadding;
	}

	/**
	 * Return the actual height (for painting) of a tab
	 * 
	 * @param tabOrientation
	 * @param tabPadding
	 * @param accordion
	 * @return the tab height
	 */
	protected int getTabHeight(final TabOrientation tabOrientation,
			final int tabPadding, final JSCAccordion accordion) {
		// Horizontal tabs fill the height between the vertical tab paddings: height 200, padding
		// 5, no insets gives 190. Vertical tabs use the configured tab height.
		final int height = accordion.getHeight();
		final int tabHeight = accordion.getTabHeight();
		final Insets insets = accordion.getInsets();
		if (tabOrientation == TabOrientation.HORITZONTAL) {
			return height - (2 * verticalTabPadding)
					- (insets.top + insets.bottom);
		} else {
			return tabHeight;
		}
	}

	/**
	 * Return the actual width (for painting) of a tab
	 * 
	 * @param tabOrientation
	 * @param tabPadding
	 * @param accordion
	 * @return the tab width
	 */
	protected int getTabWidth(final TabOrientation tabOrientation,
			final int tabPadding, final JSCAccordion accordion) {
		// Vertical tabs fill the width between the horizontal tab paddings; horizontal tabs use
		// the configured tab width.
		final int width = accordion.getWidth();
		final int tabWidth = accordion.getTabWidth();
		final Insets insets = accordion.getInsets();
		if (tabOrientation == TabOrientation.HORITZONTAL) {
			return tabWidth;
		} else {
			return width - (2 * horizontalTabPadding)
					- (insets.left + insets.right);

		}

	}

	/**
	 * The tabPadding parameter shadows the field; every caller here passes the field. Horizontal:
	 * full inner background height. Vertical: height left after every tab head and gap, both tab
	 * paddings, insets and one extra gap, e.g. 300 - 100 - 4 - 50 - 0 - 1 = 145 for four 25-pixel
	 * tabs.
	 */
	protected int getContentHeight(final TabOrientation tabOrientation,
			final int tabPadding, final JSCAccordion accordion) {
		final int height = accordion.getHeight();
		final int tabHeight = accordion.getTabHeight();
		final Insets insets = accordion.getInsets();
		final List<TabInformation> tabs = accordion.getTabs();
		if (tabOrientation == TabOrientation.HORITZONTAL) {
			return height - insets.top - insets.bottom
					- (2 * verticalBackgroundPadding);
		} else {
			final int tabCount = tabs.size();
			return height
					- (tabCount * tabHeight)
					- (tabCount * tabPadding)
					- (2 * verticalTabPadding)
					- (insets.bottom + insets.top)
					- tabPadding;
		}
	}

	/**
	 * Horizontal counterpart of getContentHeight's vertical case; in vertical orientation it is
	 * the inner background width.
	 */
	protected int getContentWidth(final TabOrientation tabOrientation,
			final int tabPadding, final JSCAccordion accordion) {
		final int width = accordion.getWidth();
		final int tabWidth = accordion.getTabWidth();
		final Insets insets = accordion.getInsets();
		final List<TabInformation> tabs = accordion.getTabs();
		if (tabOrientation == TabOrientation.HORITZONTAL) {
			final int tabCount = tabs.size();
			return width
					- (tabCount * tabWidth)
					- (tabCount * tabPadding)
					- (2 * horizontalTabPadding)
					- (insets.left + insets.right)
					- tabPadding;
		} else {
			return width - insets.left - insets.right
					- (2 * horizontalBackgroundPadding);
		}
	}

	/**
	 * Sets each tab's target by moving a cursor from the tab-padding corner along the tab axis.
	 * Each tab advances it by its size plus tabPadding, and the selected tab also by the content
	 * size. Start rectangles copy the current ones, so an interrupted animation restarts from
	 * where the tabs are. Nothing changes when the content area is not positive.
	 */
	private void determineInitialTabTargetRectangle(
			final JSCAccordion accordion) {
		final int width = accordion.getWidth();
		final int height = accordion.getHeight();
		final int selectedIndex = accordion.getSelectedIndex();
		final Insets insets = accordion.getInsets();
		final TabOrientation tabOrientation = accordion.getTabOrientation();
		final List<TabInformation> tabs = accordion.getTabs();
		// assume we start target x and y with padding offset!
		int x = horizontalTabPadding + insets.left;
		int y = verticalTabPadding + insets.top;

		final int tabWidth = getTabWidth(tabOrientation, tabPadding, accordion);
		final int tabHeight = getTabHeight(tabOrientation, tabPadding,
				accordion);
		final int contentWidth = getContentWidth(tabOrientation, tabPadding,
				accordion);
		final int contentHeight = getContentHeight(tabOrientation, tabPadding,
				accordion);
		// check if mess up
		if ((contentWidth > 0) && (contentHeight > 0)) {
			if (tabOrientation == TabOrientation.HORITZONTAL) {
				for (final TabInformation tab : tabs) {
					// work out the current rectangle
					final Rectangle targetRectangle = new Rectangle(x, y,
							tabWidth, tabHeight);
					tab.setTargetRectangle(targetRectangle);
					// The current rectangle is reset to the target only when absent or after a
					// size change; otherwise it is kept so paint can animate from it.
					if ((tab.getCurrentRectangle() == null)
							|| (previousPaintWidth != width)
							|| (previousPaintHeight != height)) {
						tab.setCurrentRectangle(new Rectangle(targetRectangle));
					}
					// start at the current rectangle
					tab.setStartRectangle(new Rectangle(tab
							.getCurrentRectangle()));

					// Four 25-pixel tabs from x 25, tab 0 selected, content 145, padding 1: the
					// targets are 25, 196, 222 and 248.
					x = x + tabWidth;
					// Selection is matched by the tab's own index, not its list position.
					if (tab.getIndex() == selectedIndex) {
						x = x + contentWidth;
					}
					x = x + tabPadding;
				}
			}
			if (tabOrientation == TabOrientation.VERTICAL) {
				for (final TabInformation tab : tabs) {
					// work out the current rectangle
					final Rectangle targetRectangle = new Rectangle(x, y,
							tabWidth, tabHeight);
					tab.setTargetRectangle(targetRectangle);
					if ((tab.getCurrentRectangle() == null)
							|| (previousPaintWidth != width)
							|| (previousPaintHeight != height)) {
						tab.setCurrentRectangle(new Rectangle(targetRectangle));
					}
					// start at the current rectangle
					tab.setStartRectangle(new Rectangle(tab
							.getCurrentRectangle()));

					y = y + tabHeight;
					if (tab.getIndex() == selectedIndex) {
						y = y + contentHeight;
					}
					y = y + tabPadding;
				}
			}
		}
	}

	/**
	 * call when we resize
	 */
	private void resizeAccordion(final JSCAccordion accordion) {
		// reset any animattion running
		if (getAnimator().isRunning()) {
			// A relayout jumps to the final state: fraction 1 puts every tab at its target.
			getAnimator().stop();
			animationFraction = 1f;
		}
		// Forces the layout step to snap every current rectangle to its target, since no real
		// height equals -1.
		previousPaintHeight = -1;
		// reset the cached positions
		determineInitialTabTargetRectangle(accordion);
		// ensure the correct component is added
		// this only needs to be done once! (not each time we repaint)
		if (accordion.getSelectedTab() == null
				&& !accordion.getTabs().isEmpty()) {
			// Ensures there is a selected tab before its contents are positioned below.
			accordion.setSelectedIndex(0);
		}
		// re-cached the tab and content images
		if (!accordion.getTabs().isEmpty()) {
			// Caching removes every child, so the selected contents are added again at the end of
			// this block.
			cacheTabAndContentImages(accordion);

			final TabInformation selectedTab = accordion.getSelectedTab();

			// work out the content dimensions
			final TabOrientation tabOrientation = accordion.getTabOrientation();
			final int tabWidth = accordion.getTabWidth();
			final int tabHeight = accordion.getTabHeight();

			final int contentWidth = getContentWidth(tabOrientation,
					tabPadding, accordion);
			final int contentHeight = getContentHeight(tabOrientation,
					tabPadding, accordion);

			final JComponent contents = selectedTab.getContents();
			if (selectedTab.getTargetRectangle() != null) {
				if (tabOrientation == TabOrientation.HORITZONTAL) {
					// Same size and position rules as AccordionTimingTarget.end(), so a relayout
					// and a finished animation leave the contents identically placed.
					resizeComponent(contents, new Rectangle(
							selectedTab.getTargetRectangle().x,
							selectedTab.getTargetRectangle().y, contentWidth
									- tabPadding, contentHeight));
					contents.setLocation(selectedTab.getTargetRectangle().x
							+ tabWidth + tabPadding, convertTabYtoContentY(selectedTab.getTargetRectangle().y));
				}
				if (tabOrientation == TabOrientation.VERTICAL) {
					resizeComponent(contents, new Rectangle(
							selectedTab.getTargetRectangle().x,
							selectedTab.getTargetRectangle().y, contentWidth,
							contentHeight - tabPadding));
					contents.setLocation(convertTabXtoContentX(selectedTab
							.getTargetRectangle().x),
							selectedTab.getTargetRectangle().y + tabHeight
									+ tabPadding);
				}
			}
			accordion.add(contents);
		}
		accordion.repaint();

	}

	/**
	 * Get the animation used to animate the tab flipping
	 * 
	 * @return the animator
	 */
	public Animator getAnimator() {
		// Lazily built, and rebuilt after uninstallUI clears it, with the current duration and
		// easing.
		if (animator == null) {
			animator = new Animator(animationDuration);
			animator.setAcceleration(acceleration);
			animator.setDeceleration(deceleration);
		}
		return animator;
	}

	/**
	 * Get the duration of the animation
	 * 
	 * @return the duration of the animation
	 */
	public int getDuration() {
		return animationDuration;
	}

	/**
	 * Set the duration of the animation
	 * 
	 * @param duration
	 */
	public void setDuration(final int duration) {
		// Updates the live animator (creating it if needed) as well as the stored value used for
		// future animators.
		getAnimator().setDuration(duration);
		animationDuration = duration;
	}

	/**
	 * Get the vertical background padding
	 * 
	 * @return the vertical background padding
	 */
	public int getVerticalBackgroundPadding() {
		return verticalBackgroundPadding;
	}

	/**
	 * Set the vertical background padding
	 * 
	 * @param verticalBackgroundPadding
	 */
	public void setVerticalBackgroundPadding(
			final int verticalBackgroundPadding) {
		// The padding setters only store the value; the layout is recomputed at the next
		// resizeAccordion, and installUI or an orientation change can overwrite it.
		this.verticalBackgroundPadding = verticalBackgroundPadding;
	}

	/**
	 * Get the horizontal background padding
	 * 
	 * @return the horizontal background padding
	 */
	public int getHorizontalBackgroundPadding() {
		return horizontalBackgroundPadding;
	}

	/**
	 * Set the horizontal background padding
	 * 
	 * @param horizontalBackgroundPadding
	 */

	public void setHorizontalBackgroundPadding(
			final int horizontalBackgroundPadding) {
		this.horizontalBackgroundPadding = horizontalBackgroundPadding;
	}

	/**
	 * Get the vertical tab padding
	 * 
	 * @return the vertical tab padding
	 */
	public int getVerticalTabPadding() {
		return verticalTabPadding;
	}

	/**
	 * Set the vertical tab padding
	 * 
	 * @param verticalTabPadding
	 */
	public void setVerticalTabPadding(final int verticalTabPadding) {
		this.verticalTabPadding = verticalTabPadding;
	}

	/**
	 * Get the horizontal tab padding
	 * 
	 * @return the horizontal tab padding
	 */
	public int getHorizontalTabPadding() {
		return horizontalTabPadding;
	}

	/**
	 * Set the horizontal tab padding
	 * 
	 * @param horizontalTabPadding
	 */
	public void setHorizontalTabPadding(final int horizontalTabPadding) {
		this.horizontalTabPadding = horizontalTabPadding;
	}

	/**
	 * Get the tab padding
	 * 
	 * @return the tab padding
	 */
	public int getTabPadding() {
		return tabPadding;
	}

	/**
	 * Set the tab padding
	 * 
	 * @param tabPadding
	 */
	public void setTabPadding(final int tabPadding) {
		// Takes effect at the next layout and repaint.
		this.tabPadding = tabPadding;
	}

	/**
	 * Set the animator
	 */
	public void setAnimator(final Animator animator) {
		// uninstallUI passes null here so the next getAnimator starts over.
		this.animator = animator;

	}

	/**
	 * Maps accordion events to relayout or animation: adding or removing a tab relays out at once,
	 * while selecting a tab animates.
	 */
	private class AccordionEventListener implements AccordionListener {

		@Override
		public void accordionChanged(final AccordionEvent accordionEvent) {
			final JSCAccordion accordion = accordionEvent.getSource();
			switch (accordionEvent.getEventType()) {
			case TAB_ADDED:
				// when tab added we should change the positions of all the
				// other tabs, and the size of the selected contents
				resizeAccordion(accordion);
				break;
			case TAB_REMOVED:
				// when tab removed we should change the positions of all
				// the other tabs, and show the selected contents
				resizeAccordion(accordion);
				break;
			case TAB_SELECTED:
				// Animates only once the accordion is in a container.
				if (accordion.getParent() != null) {
					if (!getAnimator().isRunning()) {
						getAnimator().start();
					} else {
						// need to switch it over right now!
						addContent = false;
						getAnimator().stop();
						// should have set up images if got here!
						// then do the initial start
						addContent = true;
						getAnimator().start();
					}
				}
				break;
			default:
				break;

			}
		}
	}

	/**
	 * Relays out on changes to any of the listed configuration values; an orientation change also
	 * swaps paddings and rebinds keys.
	 */
	private class AccordionPropertyChangeObserver implements
			PropertyChangeObserver {

		@Override
		public PropertyNameEnum[] getPropertyNames() {
			return new PropertyNameEnum[] { AccordionConfigurationValues.backgroundPadding,
					 AccordionConfigurationValues.drawShadow,
					 AccordionConfigurationValues.tabHeight,
					 AccordionConfigurationValues.tabOrientation,
					 AccordionConfigurationValues.tabPadding,
					 AccordionConfigurationValues.tabWidth,
					 AccordionConfigurationValues.bounds,
					};
		}

		@SuppressWarnings("static-access")
		@Override
		public void propertyChange(final PropertyChangeEvent event) {
			final JSCAccordion accordion = (JSCAccordion) event.getSource();
			switch (AccordionConfigurationValues.getValueFromPropertyName(event
					.getPropertyName())) {
			case backgroundPadding:
				resizeAccordion(accordion);
				break;
			case bounds:
				resizeAccordion(accordion);
				break;
			case drawShadow:
				resizeAccordion(accordion);
				break;
			case tabHeight:
				resizeAccordion(accordion);
				break;
			case tabPadding:
				resizeAccordion(accordion);
				break;
			case tabWidth:
				resizeAccordion(accordion);
				break;
			case tabOrientation:
				// only switch round the padding is the current state is not
				// the old state!
				if (!accordion.getTabOrientation().equals(
						event.getOldValue())) {
					// need to switch around the padding!
					int temp = verticalBackgroundPadding;
					verticalBackgroundPadding = horizontalBackgroundPadding;
					horizontalBackgroundPadding = temp;

					temp = verticalTabPadding;
					verticalTabPadding = horizontalTabPadding;
					horizontalTabPadding = temp;
				}
				resizeAccordion(accordion);
				// Runs after the relayout so the arrow keys follow the new tab axis.
				configureKeys(accordion);
				break;
			default:
				break;
			}

		}
	}

	private class AccordionMouseListener extends MouseAdapter {

		@Override
		public void mousePressed(final MouseEvent e) {
			super.mousePressed(e);
			final JSCAccordion accordion = (JSCAccordion) e.getSource();
			// When disabled, no tab is focused or selected, but focus is still requested below.
			if (accordion.isEnabled()) {
				final List<TabInformation> tabs = accordion.getTabs();
				final int selectedIndex = accordion.getSelectedIndex();
				// Null when the pointer is not over the component, in which case nothing is
				// hit-tested.
				final Point mousePoint = accordion.getMousePosition();
				if (mousePoint != null) {
					for (final TabInformation tabInformation : tabs) {
						// The first tab whose current rectangle contains the pointer wins; the
						// loop breaks on it.
						if (tabInformation.getCurrentRectangle().contains(
								mousePoint)) {
							accordion.setFocusTab(tabInformation);
							// A click on another tab selects it, which starts the animation
							// through TAB_SELECTED; a click on the selected tab goes to
							// handleAutoAdvance.
							if (tabInformation.getIndex() != selectedIndex) {
								accordion.setSelectedIndex(tabInformation
										.getIndex());
							} else {
								// auto advance
								handleAutoAdvance(accordion, tabInformation
										.getIndex());
							}
							break;
						}
					}
				}
			}
			// always request the focus
			accordion.requestFocus();
		}

		/**
		 * Repaints the previously hovered tab and the newly hovered one so their renderers can
		 * redraw. Skipped while animating, because paint then draws cached tab images.
		 */
		@Override
		public void mouseMoved(final MouseEvent e) {
			super.mouseMoved(e);
			// dont paint while we are animating
			if (!getAnimator().isRunning()) {

				final JSCAccordion accordion = (JSCAccordion) e.getSource();
				final List<TabInformation> tabs = accordion.getTabs();
				final Point mousePoint = accordion.getMousePosition();

				TabInformation mouseOverTab = null;
				if (mousePoint != null) {
					for (final TabInformation tabInformation : tabs) {
						if (tabInformation.getCurrentRectangle().contains(
								mousePoint)) {
							mouseOverTab = tabInformation;
							break;
						}
					}
				} else {
					return;
				}

				if (previousMouseOverTab != null) {
					accordion.repaint(previousMouseOverTab
							.getCurrentRectangle());
				}

				// When the pointer is over no tab, previousMouseOverTab keeps its old value, so
				// that tab is repainted again on later moves.
				if (mouseOverTab != null) {
					accordion.repaint(mouseOverTab.getCurrentRectangle());
					previousMouseOverTab = mouseOverTab;
				}
			}
		}

		@Override
		public void mouseExited(final MouseEvent e) {
			super.mouseExited(e);
			// dont paint while we are animating
			if (!getAnimator().isRunning()) {
				final JSCAccordion accordion = (JSCAccordion) e.getSource();
				if (previousMouseOverTab != null) {
					accordion.repaint(previousMouseOverTab
							.getCurrentRectangle());
				}
			}
		}
	}

	/**
	 * Handles the plain bean property "border": a new border changes the insets, which every
	 * layout calculation reads.
	 */
	private class NormalPropertyChangeListener implements PropertyChangeListener {

		private JSCAccordion accordion;

		public NormalPropertyChangeListener(final JSCAccordion accordion) {
			this.accordion = accordion;
		}

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			// only concerned about some property change!!
			if (evt.getPropertyName().equals("border")) {
				resizeAccordion(accordion);
			}
		}

	}

	/**
	 * Draws the rounded background inset by the background paddings: an outline first, then
	 * GradientColorPainter's painting clipped to the same rounded rectangle.
	 */
	private class SteelUIBackgroundPainter extends GradientColorPainter {

		private int arc = 20;

		private JSCAccordion accordion;

		public SteelUIBackgroundPainter(final JSCAccordion accordion) {
			setStartColor(backgroundStartColor);
			setEndColor(backgroundEndColor);
			this.accordion = accordion;
		}

		@Override
		public void paint(final Graphics2D g2, final Rectangle bounds) {

			// bounds is the component's inner area, so the background shrinks by the padding on
			// each side.
			final int width = bounds.width - (2 * horizontalBackgroundPadding);
			final int height = bounds.height - (2 * verticalBackgroundPadding);
			final int x = bounds.x + horizontalBackgroundPadding;
			final int y = bounds.y + verticalBackgroundPadding;

			final Shape originalClip = g2.getClip();

			if (accordion.getTabOrientation() == TabOrientation.HORITZONTAL) {
				// The gradient runs across the tab axis: top to bottom for a row of tabs, left to
				// right for a column.
				setGradientDirection(GradientDirection.VERTICAL);
				// This gradient from (x, y) to (0, bounds.height) is the paint for the outline
				// drawn next.
				g2.setPaint(new GradientPaint(x, y, getStartColor(), 0,
						bounds.height, getEndColor()));
			} else {
				setGradientDirection(GradientDirection.HORIZONTAL);
				g2.setPaint(new GradientPaint(x, y, getStartColor(),
						bounds.width, 0, getEndColor()));
			}

			// One pixel is taken off width and height so the outline stays inside the rounded
			// area.
			g2.drawRoundRect(x, y, width - 1, height - 1, arc, arc);

			// now set the clip to be the same as the round rect
			g2.setClip(ClipChecker.checkClip(originalClip,
					new RoundRectangle2D.Double(x, y, width, height, arc, arc)));
			// The superclass paints within the rounded clip set above.
			super.paint(g2, bounds);

			// reset the clip
			g2.setClip(originalClip);

		}
	}

}
