/*
 * Returns a rectangle inset one pixel on each side, so 10x10 bounds give an 8x8 square.
 */
package com.telvevia.framework.shapes;

import java.awt.Rectangle;
import java.awt.Shape;

public class SquareShape implements ShapeProvider {

    @Override
    public Shape getShape(Rectangle bounds) {
          int x = bounds.x + 1;
        int y = bounds.y + 1;
        int w = bounds.width - 2;
        int h = bounds.height - 2;
        return new Rectangle(x, y, w, h);
    }

}
