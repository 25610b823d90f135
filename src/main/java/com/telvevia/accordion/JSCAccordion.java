/*
 * Holds the accordion's tabs and settings and reports changes to two kinds of listener:
 * AccordionListeners get an AccordionEvent for each add, removal or selection, and
 * PropertyChangeObservers get a PropertyChangeEvent only for the configuration properties they
 * name. Both kinds live in Swing's listenerList, each kind under its own class. The UI is found
 * through UIManager under the class ID that the static block maps to SteelAccordionUI, and the
 * constructor's updateUI call relies on that mapping. Each tab carries its own index, which addTab
 * sets and removeTab renumbers so that it equals the tab's position in the list.
 */
package com.telvevia.accordion;

import com.telvevia.accordion.listener.AccordionEvent;
import com.telvevia.accordion.listener.AccordionEvent.EventType;
import com.telvevia.accordion.listener.AccordionListener;
import com.telvevia.accordion.plaf.steel.SteelAccordionUI;
import com.telvevia.framework.painters.configurationbound.ConfigurationBoundPainter;
import com.telvevia.framework.propertychange.PropertyChangeObserver;
import com.telvevia.framework.propertychange.PropertyNameEnum;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * An accordion: a row (or column) of tab headers, of which the selected one shows its contents
 * beside it. Its UI lays out and paints the tabs and places the selected contents.
 */
public class JSCAccordion extends JComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * The key under which UIManager looks up the UI class.
	 */
	private static final String uiClassID = "AccordionUI";

	static {
		// Runs when the class is first initialised, so the mapping is in place before any
		// constructor calls updateUI.
		UIManager.put(uiClassID, SteelAccordionUI.class.getName());
	}

	/**
	 * Tabs in display order.
	 */
	private final List<TabInformation> tabs = new ArrayList<>();
	/**
	 * Null while no tab is selected: addTab never selects, so an accordion given tabs still has no
	 * selection until setSelectedIndex is called.
	 */
	private TabInformation selectedTab;
	/**
	 * The tab the keyboard moves over, separate from the selection; null until set, and reset to
	 * null when its tab is removed.
	 */
	private TabInformation focusTab;
	/**
	 * Decides which of the two renderers getTabRendererComponent uses.
	 */
	private TabOrientation tabOrientation = TabOrientation.HORITZONTAL;
	private int tabWidth = 30;
	private int tabHeight = 30;
	private boolean drawShadow = false;
	/**
	 * Setting it repaints but tells no observer; the UI asks its requiresRepaint whether the
	 * contents need another paint.
	 */
	private ConfigurationBoundPainter backgroundPainter;
	/**
	 * Must be set before the UI asks for a header while the accordion has this orientation, since
	 * getTabRendererComponent calls the renderer directly.
	 */
	private AccordionTabRenderer horizontalAccordionTabRenderer;
	private AccordionTabRenderer verticalAccordionTabRenderer;

	/**
	 * A new accordion with no tabs, laid out horizontally
	 */
	public JSCAccordion() {
		// The UI places the contents itself.
		setLayout(null);
		// Focusable so key actions can reach the accordion; the steel header draws its focus mark
		// only while the accordion owns focus.
		setFocusable(true);
		// Installs the UI last, after the null layout and focusability are set.
		updateUI();
	}

	@Override
	public void updateUI() {
		// Looks the UI up by getUIClassID; Swing also calls this when the look and feel is
		// updated.
		setUI(UIManager.getUI(this));
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	/**
	 * Adds a tab at the end.
	 */
	public void addTab(final String title, final JComponent contents) {
		// The new tab's index is the list size before the add, which is its position; e.g. adding
		// to three tabs gives index 3. The contents are not made a child here, and the selection
		// is left as it is.
		tabs.add(new TabInformation(title, contents, tabs.size()));
		fireAccordionEvent(EventType.TAB_ADDED);
	}

	/**
	 * Removes the tab at the index. When it was selected, the tab that takes its place, or else
	 * the new last tab, is selected.
	 */
	public void removeTab(final int index) {
		// An index outside 0 to size-1 throws IndexOutOfBoundsException before anything changes.
		final TabInformation removedTab = tabs.remove(index);
		// Tabs after the removed one move up a place; e.g. removing index 1 of four renumbers the
		// old indices 2 and 3 to 1 and 2.
		for (int i = index; i < tabs.size(); i++) {
			tabs.get(i).index = i;
		}
		// Takes the contents out of the component tree; removing a component that is not a child
		// leaves the container unchanged.
		remove(removedTab.getContents());
		if (removedTab == focusTab) {
			focusTab = null;
		}
		if (removedTab == selectedTab) {
			// Example: removing the selected tab at index 2 of three selects the new last tab at
			// index 1; removing the selected tab at index 0 selects the one that moved into index
			// 0. A newly selected tab here fires no TAB_SELECTED event.
			selectedTab = tabs.isEmpty() ? null : tabs.get(Math.min(index,
					tabs.size() - 1));
		}
		// Fired only after the list, indices, focus tab and selection are all updated, so
		// listeners see a consistent state.
		fireAccordionEvent(EventType.TAB_REMOVED);
	}

	public List<TabInformation> getTabs() {
		// A read-only view that still reflects later changes; edits must go through addTab and
		// removeTab so indices and events stay in step.
		return Collections.unmodifiableList(tabs);
	}

	public TabInformation getSelectedTab() {
		return selectedTab;
	}

	/**
	 * @return the index of the selected tab, or -1 when none is selected
	 */
	public int getSelectedIndex() {
		return selectedTab == null ? -1 : selectedTab.getIndex();
	}

	public void setSelectedIndex(final int index) {
		// An index outside the tabs throws; TAB_SELECTED fires even when that tab was already
		// selected.
		selectedTab = tabs.get(index);
		fireAccordionEvent(EventType.TAB_SELECTED);
	}

	public TabInformation getFocusTab() {
		return focusTab;
	}

	public void setFocusTab(final TabInformation focusTab) {
		// Neither fires an event nor repaints; the focus actions repaint after calling it.
		this.focusTab = focusTab;
	}

	public TabOrientation getTabOrientation() {
		return tabOrientation;
	}

	public void setTabOrientation(final TabOrientation tabOrientation) {
		final TabOrientation oldValue = this.tabOrientation;
		this.tabOrientation = tabOrientation;
		// The event is sent even when the new value equals the old one, since the observers are
		// called directly.
		firePropertyChangeObservers(AccordionConfigurationValues.tabOrientation,
				oldValue, tabOrientation);
	}

	public int getTabWidth() {
		return tabWidth;
	}

	public void setTabWidth(final int tabWidth) {
		final int oldValue = this.tabWidth;
		this.tabWidth = tabWidth;
		firePropertyChangeObservers(AccordionConfigurationValues.tabWidth,
				oldValue, tabWidth);
	}

	public int getTabHeight() {
		return tabHeight;
	}

	public void setTabHeight(final int tabHeight) {
		final int oldValue = this.tabHeight;
		this.tabHeight = tabHeight;
		firePropertyChangeObservers(AccordionConfigurationValues.tabHeight,
				oldValue, tabHeight);
	}

	public boolean isDrawShadow() {
		return drawShadow;
	}

	public void setDrawShadow(final boolean drawShadow) {
		final boolean oldValue = this.drawShadow;
		this.drawShadow = drawShadow;
		firePropertyChangeObservers(AccordionConfigurationValues.drawShadow,
				oldValue, drawShadow);
	}

	public ConfigurationBoundPainter getBackgroundPainter() {
		return backgroundPainter;
	}

	public void setBackgroundPainter(
			final ConfigurationBoundPainter backgroundPainter) {
		// No property change is fired for the painter.
		this.backgroundPainter = backgroundPainter;
		repaint();
	}

	public void setHorizontalAccordionTabRenderer(
			final AccordionTabRenderer horizontalAccordionTabRenderer) {
		this.horizontalAccordionTabRenderer = horizontalAccordionTabRenderer;
	}

	public void setVerticalAccordionTabRenderer(
			final AccordionTabRenderer verticalAccordionTabRenderer) {
		this.verticalAccordionTabRenderer = verticalAccordionTabRenderer;
	}

	/**
	 * @return the header component of the tab, from the renderer of the current orientation
	 */
	public JComponent getTabRendererComponent(final TabInformation tab,
			final Rectangle bounds) {
		// HORITZONTAL selects the horizontal renderer, any other value the vertical one.
		final AccordionTabRenderer renderer = tabOrientation == TabOrientation.HORITZONTAL ? horizontalAccordionTabRenderer
				: verticalAccordionTabRenderer;
		return renderer.getTabRendererComponent(tab, bounds);
	}

	/**
	 * A change of the bounds is told to the observers of bounds.
	 */
	@Override
	public void setBounds(final int x, final int y, final int width,
			final int height) {
		// getBounds returns a new Rectangle, so oldValue keeps the bounds from before
		// super.setBounds for the comparison.
		final Rectangle oldValue = getBounds();
		super.setBounds(x, y, width, height);
		// Only an actual change is reported; e.g. a relayout to the same 0, 0, 400, 300 tells no
		// observer.
		if (!oldValue.equals(getBounds())) {
			firePropertyChangeObservers(AccordionConfigurationValues.bounds,
					oldValue, getBounds());
		}
	}

	public void addAccordionListener(final AccordionListener listener) {
		// Shares JComponent's listenerList with the property change observers, kept apart by the
		// class key.
		listenerList.add(AccordionListener.class, listener);
	}

	public void removeAccordionListener(final AccordionListener listener) {
		listenerList.remove(AccordionListener.class, listener);
	}

	public void addPropertyChangeObserver(final PropertyChangeObserver observer) {
		listenerList.add(PropertyChangeObserver.class, observer);
	}

	public void removePropertyChangeObserver(
			final PropertyChangeObserver observer) {
		listenerList.remove(PropertyChangeObserver.class, observer);
	}

	protected void fireAccordionEvent(final EventType eventType) {
		final AccordionEvent event = new AccordionEvent(this, eventType);
		// getListeners returns a new array, so a listener may add or remove listeners while the
		// event is delivered.
		for (final AccordionListener listener : listenerList
				.getListeners(AccordionListener.class)) {
			listener.accordionChanged(event);
		}
	}

	/**
	 * Tells the change to the observers that name the property.
	 */
	protected void firePropertyChangeObservers(
			final PropertyNameEnum property, final Object oldValue,
			final Object newValue) {
		final PropertyChangeEvent event = new PropertyChangeEvent(this,
				property.getPropertyName(), oldValue, newValue);
		for (final PropertyChangeObserver observer : listenerList
				.getListeners(PropertyChangeObserver.class)) {
			// Matches on the enum constant itself, so an observer naming tabWidth hears only
			// setTabWidth; getPropertyNames must not return null.
			if (Arrays.asList(observer.getPropertyNames()).contains(property)) {
				observer.propertyChange(event);
			}
		}
	}

	/**
	 * A tab: its title and contents, its place among the tabs, the rectangles its header moves
	 * between, and the images its UI caches of it.
	 */
	public static class TabInformation {

		private final String title;
		private final JComponent contents;
		/**
		 * Changed only by removeTab, which keeps it equal to the tab's position in the list.
		 */
		private int index;
		/**
		 * These three stay null until the UI sets them.
		 */
		private Rectangle currentRectangle;
		private Rectangle startRectangle;
		private Rectangle targetRectangle;
		/**
		 * Images of the header and the contents, null until the UI stores them.
		 */
		private BufferedImage tabImage;
		private BufferedImage contentImage;

		public TabInformation(final String title, final JComponent contents,
				final int index) {
			this.title = title;
			this.contents = contents;
			this.index = index;
		}

		public String getTitle() {
			return title;
		}

		public JComponent getContents() {
			return contents;
		}

		public int getIndex() {
			return index;
		}

		public Rectangle getCurrentRectangle() {
			return currentRectangle;
		}

		public void setCurrentRectangle(final Rectangle currentRectangle) {
			this.currentRectangle = currentRectangle;
		}

		public Rectangle getStartRectangle() {
			return startRectangle;
		}

		public void setStartRectangle(final Rectangle startRectangle) {
			this.startRectangle = startRectangle;
		}

		public Rectangle getTargetRectangle() {
			return targetRectangle;
		}

		public void setTargetRectangle(final Rectangle targetRectangle) {
			this.targetRectangle = targetRectangle;
		}

		/**
		 * @return target x less start x
		 */
		public int diffTargetXStartX() {
			// Needs both rectangles set; e.g. start x 40 and target x 100 give 60, and a target
			// left of the start gives a negative value.
			return targetRectangle.x - startRectangle.x;
		}

		/**
		 * @return target y less start y
		 */
		public int diffTargetYStartY() {
			return targetRectangle.y - startRectangle.y;
		}

		public BufferedImage getTabImage() {
			return tabImage;
		}

		public void setTabImage(final BufferedImage tabImage) {
			this.tabImage = tabImage;
		}

		public BufferedImage getContentImage() {
			return contentImage;
		}

		public void setContentImage(final BufferedImage contentImage) {
			this.contentImage = contentImage;
		}
	}
}
