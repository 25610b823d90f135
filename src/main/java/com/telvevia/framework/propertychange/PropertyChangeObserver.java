package com.telvevia.framework.propertychange;

import java.beans.PropertyChangeEvent;
import java.util.EventListener;

/**
 * Observes the changes of the properties it names, and of no others.
 */
public interface PropertyChangeObserver extends EventListener {

	/**
	 * @return the properties whose changes this observer receives
	 */
	PropertyNameEnum[] getPropertyNames();

	/**
	 * Called when one of the named properties changed.
	 */
	void propertyChange(PropertyChangeEvent event);
}
