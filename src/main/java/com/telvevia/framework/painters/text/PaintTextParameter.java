/*
 * Carries the text and how to paint it to the text painter; every field starts unset except
 * textPosition, which defaults to CENTER, and wrapText, false. NonWrappingLineBreakMeasurer reads
 * text, the component's font and g2's font render context, so those three must be set first.
 */
package com.telvevia.framework.painters.text;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * What TextPainterUtility needs to paint text: the text, where to paint it and how.
 */
public class PaintTextParameter {

    /**
     * Split at newlines with a limit of -1, so trailing empty lines are kept and each still takes
     * a line's height.
     */
    private String text;
    private Graphics2D g2;
    private JComponent jComponent;
    /**
     * The area the text goes in, in the coordinates of g2 as it stands, which may be rotated.
     */
    private Rectangle bounds;
    private boolean wrapText;
    /**
     * Callers that set only text and bounds, like the steel tab header, get the CENTER position.
     */
    private TextPosition textPosition = TextPosition.CENTER;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Graphics2D getG2() {
        return g2;
    }

    public void setG2(Graphics2D g2) {
        this.g2 = g2;
    }

    /**
     * @return the component whose font the text is painted in
     */
    public JComponent getjComponent() {
        return jComponent;
    }

    public void setjComponent(JComponent jComponent) {
        this.jComponent = jComponent;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public boolean isWrapText() {
        return wrapText;
    }

    public void setWrapText(boolean wrapText) {
        this.wrapText = wrapText;
    }

    public TextPosition getTextPosition() {
        return textPosition;
    }

    public void setTextPosition(TextPosition textPosition) {
        this.textPosition = textPosition;
    }
}
