package com.telvevia.accordion.plaf;

import com.telvevia.accordion.JSCAccordion;
import com.telvevia.accordion.JSCAccordion.TabInformation;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The base of the accordion UIs: auto advance, the repaint of the selected contents, and the
 * keyboard and focus handling.
 */
public abstract class AccordionUI extends ComponentUI {

	private JSCAccordion accordion;

	@Override
	public void installUI(final JComponent c) {
		accordion = (JSCAccordion) c;
	}

	@Override
	public void uninstallUI(final JComponent c) {
		accordion = null;
	}

	/**
	 * Called when the selected tab is chosen again: selects the next tab, and after the last
	 * one the first.
	 */
	protected void handleAutoAdvance(final JSCAccordion accordion,
			final int index) {
		accordion.setSelectedIndex((index + 1) % accordion.getTabs().size());
	}

	/**
	 * @return whether the selected contents must be repainted after the accordion: once after
	 *         the background painter changed
	 */
	protected boolean performAdditionalContentsPainting() {
		return accordion.getBackgroundPainter().requiresRepaint();
	}

	/**
	 * Moves the focus tab by the step, round from the last tab to the first and back. Without a
	 * focus tab it moves from the selected tab.
	 */
	private static void moveFocusTab(final JSCAccordion accordion,
			final int step) {
		final List<TabInformation> tabs = accordion.getTabs();
		if (!tabs.isEmpty()) {
			final TabInformation focusTab = accordion.getFocusTab();
			final int index = focusTab != null ? focusTab.getIndex() : Math
					.max(accordion.getSelectedIndex(), 0);
			accordion.setFocusTab(tabs.get(Math.floorMod(index + step,
					tabs.size())));
			accordion.repaint();
		}
	}

	/**
	 * Does nothing
	 */
	public static class EmptyAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {
		}
	}

	/**
	 * Moves the focus tab to the next tab
	 */
	public static class NextFocusTabPositionAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {
			moveFocusTab((JSCAccordion) e.getSource(), 1);
		}
	}

	/**
	 * Moves the focus tab to the previous tab
	 */
	public static class PreviousFocusTabPositionAction extends
			AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {
			moveFocusTab((JSCAccordion) e.getSource(), -1);
		}
	}

	/**
	 * Selects the focus tab as a click on it would: the focus tab that is already selected
	 * advances to the next.
	 */
	public class SetSelectedTabPositionAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {
			final JSCAccordion accordion = (JSCAccordion) e.getSource();
			final TabInformation focusTab = accordion.getFocusTab();
			if (focusTab != null) {
				if (focusTab.getIndex() != accordion.getSelectedIndex()) {
					accordion.setSelectedIndex(focusTab.getIndex());
				} else {
					handleAutoAdvance(accordion, focusTab.getIndex());
				}
			}
		}
	}

	/**
	 * Repaints when the accordion gains or loses focus, so the focus mark shows only while it
	 * has focus.
	 */
	public static class AccordionFocusAdapter extends FocusAdapter {

		@Override
		public void focusGained(final FocusEvent e) {
			e.getComponent().repaint();
		}

		@Override
		public void focusLost(final FocusEvent e) {
			e.getComponent().repaint();
		}
	}
}
