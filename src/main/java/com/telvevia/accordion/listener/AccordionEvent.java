/*
 * Reports which of three tab changes happened to an accordion; the constructor accepts only a
 * JSCAccordion as source, so the cast in getSource cannot fail.
 */
package com.telvevia.accordion.listener;

import com.telvevia.accordion.JSCAccordion;

import java.util.EventObject;

/**
 * A change of an accordion's tabs.
 */
public class AccordionEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * What changed
	 */
	public enum EventType {
		TAB_ADDED, TAB_REMOVED, TAB_SELECTED
	}

	private final EventType eventType;

	public AccordionEvent(final JSCAccordion source, final EventType eventType) {
		super(source);
		this.eventType = eventType;
	}

	@Override
	public JSCAccordion getSource() {
		return (JSCAccordion) super.getSource();
	}

	public EventType getEventType() {
		return eventType;
	}
}
