/*
 * Checks the shape providers against the bounds (10,20,100,80). Circle and square fill the bounds
 * less a one-pixel inset on each side, (11,21,98,78). Each star variant stays inside the bounds,
 * covers the centre and the top middle, and leaves the bottom middle and two corners empty.
 */
package com.telvevia.framework.shapes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import org.junit.jupiter.api.Test;

class ShapesTest {

	@Test
	void shapesFillTheBoundsLessTheInsetAndStarsStayWithinThem() {
		final Rectangle bounds = new Rectangle(10, 20, 100, 80);
		final Rectangle inset = new Rectangle(11, 21, 98, 78);
		final Shape circle = new CircleShape().getShape(bounds);
		assertTrue(circle instanceof Ellipse2D);
		assertEquals(inset, circle.getBounds());
		assertEquals(inset, new SquareShape().getShape(bounds));

		for (final StarShape provider : new StarShape[] { new StarShape(),
				StarShape.createSharpStarShape(),
				StarShape.createRoundedStarShape() }) {
			final Shape star = provider.getShape(bounds);
			assertTrue(bounds.contains(star.getBounds2D()));
			assertTrue(star.contains(bounds.getCenterX(), bounds.getCenterY()));
			// The first tip points straight up; the bottom is the gap between two tips.
			assertTrue(star.contains(60, 30));
			assertFalse(star.contains(60, 90));
			assertFalse(star.contains(12, 22));
			assertFalse(star.contains(108, 98));
		}
	}
}
