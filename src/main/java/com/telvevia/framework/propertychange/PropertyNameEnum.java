package com.telvevia.framework.propertychange;

/**
 * A property that observers may name.
 */
public interface PropertyNameEnum {

	/**
	 * @return the property name that the property change events carry
	 */
	String getPropertyName();
}
