package com.telvevia.framework.shapes;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * A class that returns a shape
 */
public interface ShapeProvider {

    /**
     * Gets the shape object
     *
     * @param bounds the rectangle
     * @return the shape object
     */
    Shape getShape(Rectangle bounds);

}
