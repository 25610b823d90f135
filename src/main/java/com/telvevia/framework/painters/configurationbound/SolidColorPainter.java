/*
 * Fills a rectangle with one colour, restoring the graphics colour afterwards, and reports a
 * repaint once after each colour change.
 */
package com.telvevia.framework.painters.configurationbound;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.UIManager;

public class SolidColorPainter extends ConfigurationBoundPainter {
        
    protected Color color;
    
    protected boolean requiresRepaint = true;
    
    public SolidColorPainter() {
    }
    
    public SolidColorPainter(final Color color) {
        this.color = color;
    }

    @Override
    public void paint(final Graphics2D g2, final Rectangle bounds) {
        // Empty or negative-sized bounds paint nothing.
        if (bounds.width > 0 && bounds.height > 0) {
            final Color originalColor = g2.getColor();
            g2.setColor(getColor());
            g2.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
            g2.setColor(originalColor);
        }
    }
    
    /**
     * When no colour is set, the look-and-feel panel background is used, with light grey as a last
     * resort. The result is stored, so later look-and-feel changes are not picked up, but
     * setColor(null) forces a fresh lookup.
     */
    public Color getColor() {
        if (color == null) {
            color = UIManager.getColor("Panel.background");
            if (color == null) {
                color = Color.LIGHT_GRAY;
            }
        }
        return color;
    }
    
    public void setColor(final Color colour) {
        this.color = colour;
        requiresRepaint = true;
    }
    
    @Override
    public boolean requiresRepaint() {
        boolean result = requiresRepaint || super.requiresRepaint();
        requiresRepaint = false;
        return result;
    }
    
}
