package com.telvevia.framework.painters.gloss;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * This class paints the gloss
 *
 */
public class GlossPainterUtility {

    /**
     * Paints the gloss
     *
     * @param gloss the gloss to paint
     * @param g2 the graphics2d object
     * @param bounds the bounds of the component
     */
    public void paintGloss(Gloss gloss, Graphics2D g2, Rectangle bounds) {

        // The caller's composite and color are saved so they can be put back after the fill. A
        // null gloss leaves g2 untouched.
        Composite originalComposite = g2.getComposite();
        Color originalColor = g2.getColor();
        if (gloss != null) {
            // AlphaComposite.getInstance throws IllegalArgumentException for an alpha outside 0 to
            // 1.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, gloss.getAlpha()));
            g2.setColor(gloss.getColor());
            g2.fill(gloss.getGlossShape(bounds));
            g2.setComposite(originalComposite);
            g2.setColor(originalColor);
        }

    }
}
