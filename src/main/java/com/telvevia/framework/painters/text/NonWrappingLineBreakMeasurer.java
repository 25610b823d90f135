package com.telvevia.framework.painters.text;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.Collections;
import java.util.List;

/**
 * One layout for each line of the text, split at newlines and never wrapped: what is wider than
 * the bounds is clipped by the painter.
 */
public class NonWrappingLineBreakMeasurer implements JSCLineBreakMeasurer {

    protected final String[] lines;
    protected final Font font;
    protected final FontRenderContext fontRenderContext;
    protected int lineIndex = 0;

    public NonWrappingLineBreakMeasurer(PaintTextParameter paintTextParameter) {
        lines = paintTextParameter.getText().split("\n", -1);
        font = paintTextParameter.getjComponent().getFont();
        fontRenderContext = paintTextParameter.getG2().getFontRenderContext();
    }

    @Override
    public boolean hasNext() {
        return lineIndex < lines.length;
    }

    @Override
    public List<TextLayoutWrapper> nextTextLayouts(float width) {
        // An empty line is laid out as a space, since a layout needs text; it keeps its height.
        String line = lines[lineIndex++];
        return Collections.singletonList(new TextLayoutWrapper(new TextLayout(line.isEmpty() ? " " : line, font,
                fontRenderContext)));
    }
}
