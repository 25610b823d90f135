/*
 * Returns an ellipse inset one pixel on each side of the bounds, so non-square bounds give an
 * oval.
 */
package com.telvevia.framework.shapes;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class CircleShape implements ShapeProvider {

    @Override
    public Shape getShape(Rectangle bounds) {
        int x = bounds.x + 1;
        int y = bounds.y + 1;
        int w = bounds.width - 2;
        int h = bounds.height - 2;
        return new Ellipse2D.Double(x, y, w, h);
    }
}
