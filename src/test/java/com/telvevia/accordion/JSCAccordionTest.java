/*
 * Checks the accordion's bookkeeping without showing it: the events its listeners receive as tabs
 * are added, selected and removed, how the selected index follows removals, and that a property
 * change observer receives changes only for the properties it names.
 */
package com.telvevia.accordion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telvevia.accordion.listener.AccordionEvent.EventType;
import com.telvevia.framework.propertychange.PropertyChangeObserver;
import com.telvevia.framework.propertychange.PropertyNameEnum;

import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/**
 * The accordion's model, away from any window.
 */
class JSCAccordionTest {

	/**
	 * JUnit creates a new test instance for each test method, so each test gets its own accordion
	 * with no tabs.
	 */
	private final JSCAccordion accordion = new JSCAccordion();

	@Test
	void tabChangesAreToldToListenersAndKeepIndexesAndSelectionValid() {
		final List<EventType> events = new ArrayList<>();
		accordion.addAccordionListener(event -> {
			assertEquals(accordion, event.getSource());
			events.add(event.getEventType());
		});
		for (final String title : new String[] { "a", "b", "c" }) {
			accordion.addTab(title, new JLabel(title));
		}
		// With tabs a, b, c and c selected, removing c leaves index 1 (b) selected; removing a
		// then shifts b to index 0, and b stays selected.
		accordion.setSelectedIndex(2);
		accordion.removeTab(2);
		assertEquals(1, accordion.getSelectedIndex());
		accordion.removeTab(0);
		assertEquals("b", accordion.getSelectedTab().getTitle());
		assertEquals(0, accordion.getSelectedIndex());
		// The first tab added is also selected, hence TAB_SELECTED right after the first
		// TAB_ADDED; the removals that move the selection report only TAB_REMOVED.
		assertEquals(List.of(EventType.TAB_ADDED, EventType.TAB_SELECTED,
				EventType.TAB_ADDED, EventType.TAB_ADDED,
				EventType.TAB_SELECTED, EventType.TAB_REMOVED,
				EventType.TAB_REMOVED), events);
	}

	@Test
	void observersReceiveOnlyThePropertiesTheyName() {
		final List<String> changes = new ArrayList<>();
		accordion.addPropertyChangeObserver(new PropertyChangeObserver() {
			@Override
			public PropertyNameEnum[] getPropertyNames() {
				return new PropertyNameEnum[] {
						AccordionConfigurationValues.tabWidth,
						AccordionConfigurationValues.bounds };
			}

			@Override
			public void propertyChange(final PropertyChangeEvent event) {
				changes.add(event.getPropertyName() + " " + event.getOldValue()
						+ " " + event.getNewValue());
			}
		});
		// tabWidth goes from 30 to 40 and bounds from an empty rectangle to 100 by 50. tabHeight
		// and drawShadow are not named, and the second setSize with the same size adds no entry.
		accordion.setTabWidth(40);
		accordion.setTabHeight(40);
		accordion.setDrawShadow(true);
		accordion.setSize(100, 50);
		accordion.setSize(100, 50);
		assertEquals(List.of("tabWidth 30 40", "bounds "
				+ new Rectangle() + " "
				+ new Rectangle(0, 0, 100, 50)), changes);
	}
}
