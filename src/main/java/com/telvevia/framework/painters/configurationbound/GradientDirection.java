package com.telvevia.framework.painters.configurationbound;

/**
 * The direction in which a gradient should be painted.
 */
public enum GradientDirection {
    
    /**
     * Paint colors horizontally
     */
    HORIZONTAL,
    /**
     * Paint colors vertically
     */
    VERTICAL;
}
