/*
 * Paints a multi-stop linear gradient over a rectangle. A one-pixel strip along the gradient
 * direction is filled with a LinearGradientPaint built from the colours and fractions, then
 * stretched to the bounds on each paint. Colours and fractions default lazily to a four-stop set
 * when unset. Each setter drops the strip and raises the repaint flag, which requiresRepaint
 * reports once and then clears.
 */
package com.telvevia.framework.painters.configurationbound;

import com.telvevia.framework.graphics.GraphicsUtilities;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class LinearGradientColorPainter extends ConfigurationBoundPainter {
        
    private boolean requiresRepaint = true;
    
    private BufferedImage singlePixelImage;
    
    /**
     * The arrays are stored by reference as given. Editing an array after setting it does not
     * rebuild a cached strip until a setter or a size change drops it.
     */
    private Color[] colors;
    private float[] colorFractions;
    protected GradientDirection gradientDirection = GradientDirection.VERTICAL;
        
    @Override
    public void paint(final Graphics2D g2, final Rectangle bounds) {
        if (bounds.width > 0 && bounds.height > 0) {
            if (gradientDirection == GradientDirection.VERTICAL) {
                if (singlePixelImage == null || singlePixelImage.getHeight() != bounds.height) {
                    singlePixelImage = GraphicsUtilities.createCompatibleImage(1, bounds.height);
                    Graphics2D gPixel = (Graphics2D)singlePixelImage.getGraphics();
                    // LinearGradientPaint throws IllegalArgumentException unless colours and
                    // fractions have equal length, at least two entries, and fractions rising
                    // strictly within 0 to 1. The error surfaces here, on the first paint after
                    // the strip is dropped.
                    gPixel.setPaint(new LinearGradientPaint(0, 0, 0, bounds.height, getColorFractions(), getColors()));
                    gPixel.fillRect(0, 0, 1, bounds.height);
                    gPixel.dispose();
                }
            }
            
            if (gradientDirection == GradientDirection.HORIZONTAL) {
                if (singlePixelImage == null || singlePixelImage.getWidth() != bounds.width) {
                    singlePixelImage = GraphicsUtilities.createCompatibleImage(bounds.width, 1);
                    Graphics2D gPixel = (Graphics2D)singlePixelImage.getGraphics();
                    gPixel.setPaint(new LinearGradientPaint(0, 0, bounds.width, 0, getColorFractions(), getColors()));
                    gPixel.fillRect(0, 0, bounds.width, 1);
                    gPixel.dispose();
                }
            }
            
            g2.drawImage(singlePixelImage, bounds.x, bounds.y, bounds.width, bounds.height, null);
        }
    }
                
    @Override
    public boolean requiresRepaint() {
        boolean result = requiresRepaint || super.requiresRepaint();
        requiresRepaint = false;
        return result;
    }
    
    public Color[] getColors() {
        if (colors == null) {
            colors = new Color[] { Color.decode("0xC5EAFA"), // 197, 234, 250
                    Color.decode("0xB1E0F3"), // 177, 224, 243
                    Color.decode("0x88CFEE"), // 136, 207, 238
                    Color.decode("0x77CAEE"), // 119, 202, 238
            };
        }
        return colors;
    }
    
    /**
     * Replacing only the colours with, say, three entries while the default four fractions remain
     * makes the next paint fail, so change both arrays together.
     */
    public void setColors(final Color[] colors) {
        this.colors = colors;
        invalidateCachedImage();
    }
    
    public float[] getColorFractions() {
        if (colorFractions == null) {
            colorFractions = new float[] { 0f, .25f, .5f, 1f };
        }
        return colorFractions;
    }
    
    public void setColorFractions(final float[] colorFractions) {
        this.colorFractions = colorFractions;
        invalidateCachedImage();
    }
    
    public GradientDirection getGradientDirection() {
        return gradientDirection;
    }
    
    /**
     * Drops the strip and flags a repaint even when the direction is unchanged.
     */
    public void setGradientDirection(final GradientDirection gradientDirection) {
        this.gradientDirection = gradientDirection;
        invalidateCachedImage();
    }
    
    private void invalidateCachedImage() {
        requiresRepaint = true;
        singlePixelImage = null;
    }
    
}
