/*
 * Paints a two-colour linear gradient across a rectangle. It renders the gradient once into a
 * strip one pixel wide (vertical) or one pixel tall (horizontal), then stretches that strip over
 * the bounds on each paint. The strip is kept in singlePixelImage and is rebuilt only when a
 * colour or direction change drops it, or when the size along the gradient changes. Setters also
 * raise a local repaint flag, which requiresRepaint reports once and then clears.
 */
package com.telvevia.framework.painters.configurationbound;

import com.telvevia.framework.graphics.GraphicsUtilities;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class GradientColorPainter extends ConfigurationBoundPainter {
        
    /**
     * Cached gradient strip; null means it is rebuilt on the next paint.
     */
    protected BufferedImage singlePixelImage;

    protected Color startColor = Color.BLACK;

    protected Color endColor = Color.WHITE;
    
    protected boolean requiresRepaint = true;
    
    protected GradientDirection gradientDirection = GradientDirection.VERTICAL;
    
    public GradientColorPainter() {
    }
    
    public GradientColorPainter(final Color startColor, final Color endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
    
    @Override
    public void paint(final Graphics2D g2, final Rectangle bounds) {
        if (bounds.width > 0 && bounds.height > 0) {
            if (gradientDirection == GradientDirection.VERTICAL) {
                // Only the height matters here: going from 200x50 to 300x50 bounds reuses the 1x50
                // strip and just stretches it wider.
                if (singlePixelImage == null || singlePixelImage.getHeight() != bounds.height) {
                    singlePixelImage = GraphicsUtilities.createCompatibleImage(1, bounds.height);
                    Graphics2D gPixel = (Graphics2D)singlePixelImage.getGraphics();
                    // GradientPaint throws NullPointerException if either colour is null, so both
                    // colours must be set by the time the strip is built.
                    gPixel.setPaint(new GradientPaint(0, 0, getStartColor(), 0, bounds.height, endColor));
                    gPixel.fillRect(0, 0, 1, bounds.height);
                    gPixel.dispose();
                }
            }
            
            if (gradientDirection == GradientDirection.HORIZONTAL) {
                if (singlePixelImage == null || singlePixelImage.getWidth() != bounds.width) {
                    singlePixelImage = GraphicsUtilities.createCompatibleImage(bounds.width, 1);
                    Graphics2D gPixel = (Graphics2D)singlePixelImage.getGraphics();
                    gPixel.setPaint(new GradientPaint(0, 0, getStartColor(), bounds.width, 0, endColor));
                    gPixel.fillRect(0, 0, bounds.width, 1);
                    gPixel.dispose();
                }
            }
            
            // The strip is scaled to the full bounds. Across the gradient every pixel has the same
            // colour, so stretching the strip loses nothing.
            g2.drawImage(singlePixelImage, bounds.x, bounds.y, bounds.width, bounds.height, null);
        }
    }
    
    public Color getStartColor() {
        return startColor;
    }

    public void setStartColor(final Color startColor) {
        this.startColor = startColor;
        invalidateCachedImage();
    }

    public Color getEndColor() {
        return endColor;
    }

    public void setEndColor(final Color endColor) {
        this.endColor = endColor;
        invalidateCachedImage();
    }

    private void invalidateCachedImage() {
        requiresRepaint = true;
        singlePixelImage = null;
    }
    
    public GradientDirection getGradientDirection() {
        return gradientDirection;
    }

    public void setGradientDirection(GradientDirection gradientDirection) {
        // Setting the direction it already has is no change, so nothing is rebuilt or reported.
        if (this.gradientDirection != gradientDirection) {
            this.gradientDirection = gradientDirection;
            invalidateCachedImage();
        }
    }
    
    @Override
    public boolean requiresRepaint() {
        // The local flag is cleared even when only the superclass reports a change, so each setter
        // call yields at most one true from this flag.
        boolean result = requiresRepaint || super.requiresRepaint();
        requiresRepaint = false;
        return result;
    }
    
}
