package com.telvevia.framework.painters.text;

import java.util.List;

/**
 * What TextPainterUtility painted: the layouts with their paint positions, and the text's height.
 */
public class PaintTextInfo {

    private final List<TextLayoutWrapper> textLayoutWrappers;
    private final float textHeight;

    public PaintTextInfo(List<TextLayoutWrapper> textLayoutWrappers, float textHeight) {
        this.textLayoutWrappers = textLayoutWrappers;
        this.textHeight = textHeight;
    }

    public List<TextLayoutWrapper> getTextLayoutWrappers() {
        return textLayoutWrappers;
    }

    public float getTextHeight() {
        return textHeight;
    }
}
