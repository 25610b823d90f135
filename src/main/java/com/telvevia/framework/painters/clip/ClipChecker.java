package com.telvevia.framework.painters.clip;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

/**
 * A clip checker which checks to ensure that if the supplied new clip is not
 * fully contained within the old clip, a combination of the two will take
 * place. In this way we can ensure that changing the clip will not allow
 * drawing where less drawing is allowed.
 * 
 */
public class ClipChecker {
	/**
	 * Checks the supplied newClip to ensure it is fully contained within the
	 * originalClip. If it is not, an intersection of the two will be returned
	 * which will ensure less drawing can take place than the original clip.
	 * 
	 * @param originalClip
	 *            The original clip.
	 * @param newClip
	 *            The newly supplied clip.
	 * @return A clip which has an area that is equal to or less than the
	 *         original clip.
	 */
	public static Shape checkClip(final Shape originalClip, final Shape newClip) {
		// With no previous clip there is nothing to narrow, so the new clip is returned as is,
		// even when null.
		if (originalClip == null) {
			return newClip;
		}
		// A null new clip would lift all clipping, so drawing stays within the original clip.
		if (newClip == null) {
			return originalClip;
		}
		Shape returnClip = newClip;
		// From here both clips are set. Containment is judged only on the integer bounding
		// rectangles of the two shapes.
		final Rectangle newClipBounds = newClip.getBounds();
		final Rectangle oldClipBounds = originalClip.getBounds();
		if (fullyContained(oldClipBounds, newClipBounds)) {
			// fully contained
			returnClip = newClip;
		} else {
			// The intersection is never larger than either clip, and it is an empty Area when the
			// two do not overlap.
			final Area area = new Area(newClip);
			area.intersect(new Area(originalClip));
			returnClip = area;
		}
		return returnClip;
	}

	/**
	 * Edges are inclusive: parent (0,0,10,10) contains sub (5,5,5,5) because 5+5 <= 0+10.
	 */
	public static boolean fullyContained(final Rectangle parentRectangle,
			final Rectangle subRectangle) {
		return subRectangle.x >= parentRectangle.x
				&& subRectangle.y >= parentRectangle.y
				&& subRectangle.x + subRectangle.width <= parentRectangle.x
						+ parentRectangle.width
				&& subRectangle.y + subRectangle.height <= parentRectangle.y
						+ parentRectangle.height;
	}

	/**
	 * True only when the rectangles overlap but the sub rectangle reaches outside the parent.
	 */
	public static boolean partiallyContained(final Rectangle parentRectangle,
			final Rectangle subRectangle) {
		return !fullyContained(parentRectangle, subRectangle)
				&& parentRectangle.intersects(subRectangle);
	}
}
