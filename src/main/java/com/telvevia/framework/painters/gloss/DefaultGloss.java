package com.telvevia.framework.painters.gloss;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * Default gloss
 *
 */
public class DefaultGloss extends Gloss {

    /**
     * Defaults to NORTH_WEST. A null position passed to setGlossPosition makes getGlossShape throw
     * NullPointerException.
     */
    private GlossPosition glossPosition = GlossPosition.NORTH_WEST;

    /**
     * Constructor
     *
     * @param alpha
     * @param color
     */
    public DefaultGloss(float alpha, Color color) {
        super(alpha, color);
    }

    @Override
    public Shape getGlossShape(Rectangle bounds) {
        return glossPosition.getGlossShape(bounds);
    }

    /**
     * Gets the gloss position
     *
     * @return the gloss position
     */
    public GlossPosition getGlossPosition() {
        return glossPosition;
    }

    /**
     * Sets the gloss position
     *
     * @param glossPosition the gloss position
     */
    public void setGlossPosition(GlossPosition glossPosition) {
        this.glossPosition = glossPosition;
    }

    /**
     * The position of the gloss
     *
     */
    public static enum GlossPosition {

        /**
         * Represents the north east position
         */
        NORTH_EAST(){
            @Override
            public Shape getGlossShape(Rectangle bounds){
                // The ellipse is full width and three quarters of the height, moved right and up
                // by a quarter, so it overhangs the bounds. For example, bounds (0,0,100,40) give
                // the ellipse (25,-10,100,30).
                int horiz = bounds.width / 4;
                int vert = bounds.height / 4;
                int x = bounds.x + horiz;
                int y = bounds.y - vert;
                int w = bounds.width;
                int h = bounds.height - vert;
                return new Ellipse2D.Double(x, y, w, h);
            }
        },
        /**
         * Represents the north west position
         */
        NORTH_WEST() {
            @Override
            public Shape getGlossShape(Rectangle bounds){
                // This mirrors NORTH_EAST but moves left, so bounds (0,0,100,40) give the ellipse
                // (-25,-10,100,30).
                int horiz = bounds.width / 4;
                int vert = bounds.height / 4;
                int x = bounds.x - horiz;
                int y = bounds.y - vert;
                int w = bounds.width ;
                int h = bounds.height - vert;  
                return new Ellipse2D.Double(x, y, w, h);
            }
        },
        /**
         * Represents the south east position
         */
        SOUTH_EAST() {

            @Override
            public Shape getGlossShape(Rectangle bounds) {
                int horiz = bounds.width / 4;
                int vert = bounds.height / 4;
                int x = bounds.x+ horiz;
                // The top sits at the vertical middle, and odd heights round the lower half up: a
                // height of 41 gives bounds.y + 21. With bounds (0,0,100,40) the ellipse spans y
                // 20 to 50, past the bottom edge.
                int y = bounds.y+  bounds.height - bounds.height / 2;
                int w = bounds.width;
                int h = bounds.height - vert;
                 return new Ellipse2D.Double(x, y, w, h);
            }
        },
        /**
         * Represents the south west position
         */
        SOUTH_WEST() {

            @Override
            public Shape getGlossShape(Rectangle bounds) {
                int horiz = bounds.width / 4;
                int vert = bounds.height / 4;
                int x = bounds.x-horiz;
                // Same vertical rule as SOUTH_EAST, with the quarter width shift to the left.
                int y = bounds.y+bounds.height-bounds.height/2;
                int w = bounds.width;
                int h = bounds.height-vert;
                 return new Ellipse2D.Double(x, y, w, h);
            }
        };

        private GlossPosition() {
        }

        /**
         * Gets the gloss shape for a specific position
         *
         * @param bounds the bounds to place the gloss in
         * @return a shape
         */
        public abstract Shape getGlossShape(Rectangle bounds );

    }
}
