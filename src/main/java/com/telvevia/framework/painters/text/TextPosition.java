package com.telvevia.framework.painters.text;

/**
 * Where the text block and each of its lines sit within the bounds.
 */
public enum TextPosition {

    /**
     * Centred both ways
     */
    CENTER;

    /**
     * @return the offset of the top of the text block from the top of the bounds
     */
    public float calculateStartY(float totalTextHeight, float boundsHeight) {
        return (boundsHeight - totalTextHeight) / 2f;
    }

    /**
     * @return the offset of a line from the left of the bounds
     */
    public float calculateX(float lineWidth, float boundsWidth) {
        return (boundsWidth - lineWidth) / 2f;
    }
}
