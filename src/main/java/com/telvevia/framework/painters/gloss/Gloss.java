package com.telvevia.framework.painters.gloss;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * A translucent highlight: its colour, its alpha and the shape it covers within some bounds.
 */
public abstract class Gloss {

    private final float alpha;

    private final Color color;

    /**
     * Constructor
     *
     * @param alpha the alpha, from 0 to 1
     * @param color the color
     */
    public Gloss(float alpha, Color color) {
        this.alpha = alpha;
        this.color = color;
    }

    public float getAlpha() {
        return alpha;
    }

    public Color getColor() {
        return color;
    }

    /**
     * Gets the shape of the gloss
     *
     * @param bounds the bounds to place the gloss in
     * @return a shape
     */
    public abstract Shape getGlossShape(Rectangle bounds);
}
