package com.telvevia.accordion.listener;

import java.util.EventListener;

/**
 * Told when tabs are added, removed or selected.
 */
public interface AccordionListener extends EventListener {

	void accordionChanged(AccordionEvent accordionEvent);
}
