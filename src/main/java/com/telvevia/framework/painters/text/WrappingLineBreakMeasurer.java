/*
 * Hands out the text one wrapped line at a time. Each call returns a single layout no wider than
 * the given width, cut from the current newline-separated line, and moves to the next line only
 * once the current one is used up.
 */
package com.telvevia.framework.painters.text;

import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.util.Collections;
import java.util.List;

/**
 * Breaks each line of the text into lines that fit the width; a newline always starts a new
 * line.
 */
public class WrappingLineBreakMeasurer extends NonWrappingLineBreakMeasurer {

    private LineBreakMeasurer lineBreakMeasurer;
    private int lineEnd;

    public WrappingLineBreakMeasurer(PaintTextParameter paintTextParameter) {
        super(paintTextParameter);
    }

    @Override
    public List<TextLayoutWrapper> nextTextLayouts(float width) {
        // A null measurer means a new line starts here. Empty lines go to the superclass, since
        // addAttribute rejects an AttributedString of length zero.
        if (lineBreakMeasurer == null) {
            String line = lines[lineIndex];
            if (line.isEmpty()) {
                return super.nextTextLayouts(width);
            }
            AttributedString attributedLine = new AttributedString(line);
            attributedLine.addAttribute(TextAttribute.FONT, font);
            lineBreakMeasurer = new LineBreakMeasurer(attributedLine.getIterator(), fontRenderContext);
            lineEnd = line.length();
        }
        TextLayoutWrapper textLayoutWrapper = new TextLayoutWrapper(lineBreakMeasurer.nextLayout(width));
        // Once the measurer reaches the line's end it is dropped and lineIndex moves on, so the
        // next call builds a measurer for the next line.
        if (lineBreakMeasurer.getPosition() >= lineEnd) {
            lineBreakMeasurer = null;
            lineIndex++;
        }
        return Collections.singletonList(textLayoutWrapper);
    }
}
