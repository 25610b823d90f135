package com.telvevia.framework.painters.configurationbound;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * A painter bound to its configuration: it paints into the bounds it is given, and tells through
 * requiresRepaint whether its configuration changed since it was last asked.
 */
public abstract class ConfigurationBoundPainter {

	/**
	 * Paints within the bounds.
	 */
	public abstract void paint(Graphics2D g2, Rectangle bounds);

	/**
	 * The base has no configuration of its own, so it reports no change. Subclasses OR their
	 * own changes with this answer.
	 */
	public boolean requiresRepaint() {
		return false;
	}

	/**
	 * Turns antialiasing on or off.
	 */
	protected void configAntiAlias(final Graphics2D g2, final boolean antiAlias) {
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				antiAlias ? RenderingHints.VALUE_ANTIALIAS_ON
						: RenderingHints.VALUE_ANTIALIAS_OFF);
	}
}
