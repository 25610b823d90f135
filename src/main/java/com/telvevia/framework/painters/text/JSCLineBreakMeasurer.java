package com.telvevia.framework.painters.text;

import java.util.List;

/**
 * Hands out the text a line at a time, as the layouts of each line.
 */
public interface JSCLineBreakMeasurer {

    /**
     * @return whether any text is left
     */
    boolean hasNext();

    /**
     * @param width the width the line may take
     * @return the layouts of the next line, the last of them ending the line
     */
    List<TextLayoutWrapper> nextTextLayouts(float width);
}
