package com.telvevia.accordion;

import com.telvevia.framework.propertychange.PropertyNameEnum;

/**
 * The accordion's configuration properties that observers may name.
 */
public enum AccordionConfigurationValues implements PropertyNameEnum {

	backgroundPadding, drawShadow, tabHeight, tabOrientation, tabPadding, tabWidth, bounds;

	@Override
	public String getPropertyName() {
		return name();
	}

	/**
	 * @return the value with the property name, or null when there is none
	 */
	public static AccordionConfigurationValues getValueFromPropertyName(
			final String propertyName) {
		for (final AccordionConfigurationValues value : values()) {
			if (value.getPropertyName().equals(propertyName)) {
				return value;
			}
		}
		return null;
	}
}
