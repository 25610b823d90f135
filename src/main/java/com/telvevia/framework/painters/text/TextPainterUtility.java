package com.telvevia.framework.painters.text;

import com.telvevia.framework.painters.clip.ClipChecker;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

/**
 * This class paints text
 */
public class TextPainterUtility {

    /**
     * Method to paint the text on the graphics object
     *
     * @param paintTextParameter the PaintTextParameter object
     * @return a PaintTextInfo object
     */
    public PaintTextInfo paintText(PaintTextParameter paintTextParameter) {
        // Null or empty text returns null and leaves the graphics untouched.
        PaintTextInfo paintTextInfo = null;
        if (paintTextParameter.getText() != null && !paintTextParameter.getText().isEmpty()) {
            Graphics2D g2 = paintTextParameter.getG2();
            // The hint and clip are saved so they can be restored after painting.
            Object originalAAHintValue = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
            Shape originalClip = g2.getClip();
            // Text antialiasing follows the component's own font render context.
            g2.setRenderingHint(
                    RenderingHints.KEY_TEXT_ANTIALIASING,
                    paintTextParameter.getjComponent().getFontMetrics(paintTextParameter.getjComponent().getFont()).getFontRenderContext().getAntiAliasingHint());
            //clip graphics to text bounds
            g2.setClip(ClipChecker.checkClip(originalClip, paintTextParameter.getBounds()));
            if (paintTextParameter.isWrapText()) {
                paintTextInfo = paintText(paintTextParameter,new WrappingLineBreakMeasurer(paintTextParameter));
            } else {
                paintTextInfo =paintText(paintTextParameter,new NonWrappingLineBreakMeasurer(paintTextParameter));
            }
            //restore the rendering hint and clip to what we found them at
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, originalAAHintValue);
            g2.setClip(originalClip);
        }
        return paintTextInfo;
    }

    /**
     * Paints the text using a line break measurer 
     * @param paintTextParameter the paint text parameter
     * @param lineBreakMeasurer the line break measurer
     * @return a paint text info object once it finishes
     */
    protected PaintTextInfo paintText(PaintTextParameter paintTextParameter,JSCLineBreakMeasurer lineBreakMeasurer){
        // Collects layouts until the measurer is exhausted or the text is taller than the bounds,
        // then draws them top down. Bounds with zero width or height draw nothing and return an
        // empty list.
        List<TextLayoutWrapper> textLayoutWrappers = new ArrayList<>();
        float totalTextHeight = 0;
        if (paintTextParameter.getText() != null && !paintTextParameter.getText().isEmpty()) {
            if (paintTextParameter.getBounds().width > 0 && paintTextParameter.getBounds().height > 0) {
                float width = paintTextParameter.getBounds().width;
                float height = paintTextParameter.getBounds().height;
                float x = paintTextParameter.getBounds().x;
                float y = paintTextParameter.getBounds().y;

                while (lineBreakMeasurer.hasNext()) {
                    List<TextLayoutWrapper> lineLayouts = lineBreakMeasurer.nextTextLayouts(width);
                    // An empty batch ends the loop even if hasNext still reports more.
                    if (lineLayouts.isEmpty()) {
                        break;
                    }
                    textLayoutWrappers.addAll(lineLayouts);
                    for (TextLayoutWrapper textLayoutWrapper : lineLayouts) {
                        // Only the wrapper that ends a line adds height, so a line made of several
                        // layouts is counted once.
                        if (textLayoutWrapper.isEndOfLine()) {
                            totalTextHeight += textLayoutWrapper.getMaxLineAscent();
                            totalTextHeight += textLayoutWrapper.getMaxLineDescent();
                            totalTextHeight += textLayoutWrapper.getMaxLineLeading();
                        }
                    }
                    // The layouts that crossed the height limit are still kept and drawn.
                    if (totalTextHeight > paintTextParameter.getBounds().height) {
                        break;
                    }
                }
                //find the actual starting y coordinate
                y += paintTextParameter.getTextPosition().calculateStartY(totalTextHeight, height);
                if (!textLayoutWrappers.isEmpty()) {
                    //add the max line ascent 
                    y += textLayoutWrappers.get(0).getMaxLineAscent();
                }
                for (TextLayoutWrapper currentLayoutWrapper : textLayoutWrappers) {
                    //finds the x coordinate
                    float startX = x + paintTextParameter.getTextPosition().calculateX(currentLayoutWrapper.getTotalLineWidth(), width);
                    float drawY = y;
                    float drawX = startX + currentLayoutWrapper.getxOffset();
                    currentLayoutWrapper.getTextLayout().draw(paintTextParameter.getG2(), drawX, drawY);
                    currentLayoutWrapper.setPaintX(drawX);
                    //upper left corner of actual rectangle
                    currentLayoutWrapper.setPaintY(drawY - currentLayoutWrapper.getMaxLineAscent());
                    //Height of textrectangle
                    currentLayoutWrapper.setTextHeight(currentLayoutWrapper.getMaxLineAscent() + currentLayoutWrapper.getMaxLineDescent());
                    //add the max line leading and the max line descent
                    if (currentLayoutWrapper.isEndOfLine()) {
                        // Descent, leading and then the next line's ascent move y from one
                        // baseline to the next. Wrappers that do not end a line leave y unchanged.
                        y += currentLayoutWrapper.getMaxLineDescent();
                        y += currentLayoutWrapper.getMaxLineLeading();
                        //add the max line ascent for the next text layout
                        int index = textLayoutWrappers.indexOf(currentLayoutWrapper);
                        //checks to see if there is another text layout wrapper
                        if (index < textLayoutWrappers.size() - 1) {
                            TextLayoutWrapper nextWrapper = textLayoutWrappers.get(index + 1);
                            y += nextWrapper.getMaxLineAscent();
                        }
                    }
                }
            }
        }

        // The reported height is never below 12, even when nothing was drawn. A 9-pixel line
        // reports 12.
        return new PaintTextInfo(textLayoutWrappers, Math.max(12f, totalTextHeight));
    }

   
    
}
