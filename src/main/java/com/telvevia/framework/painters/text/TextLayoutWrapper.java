package com.telvevia.framework.painters.text;

import java.awt.font.TextLayout;

/**
 * A text layout, which here is always a whole line, with the metrics the painter reads and the
 * place where it was painted.
 */
public class TextLayoutWrapper {

    private final TextLayout textLayout;
    private float paintX;
    private float paintY;
    private float textHeight;

    public TextLayoutWrapper(TextLayout textLayout) {
        this.textLayout = textLayout;
    }

    public TextLayout getTextLayout() {
        return textLayout;
    }

    /**
     * @return true: each layout is a whole line
     */
    public boolean isEndOfLine() {
        return true;
    }

    public float getMaxLineAscent() {
        return textLayout.getAscent();
    }

    public float getMaxLineDescent() {
        return textLayout.getDescent();
    }

    public float getMaxLineLeading() {
        return textLayout.getLeading();
    }

    public float getTotalLineWidth() {
        return textLayout.getAdvance();
    }

    /**
     * @return 0: a layout that is a whole line starts where its line does
     */
    public float getxOffset() {
        return 0f;
    }

    public float getPaintX() {
        return paintX;
    }

    public void setPaintX(float paintX) {
        this.paintX = paintX;
    }

    /**
     * @return the top of the painted text
     */
    public float getPaintY() {
        return paintY;
    }

    public void setPaintY(float paintY) {
        this.paintY = paintY;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(float textHeight) {
        this.textHeight = textHeight;
    }
}
