/*
 * Paints text with TextPainterUtility into a transparent 300 by 200 canvas, within the area
 * (20,30,120,60), and checks the returned layouts and the drawn pixels. Wrapped lines stay within
 * the width and stack downward. Unwrapped text splits only at newlines and is cut at the area's
 * edges. Empty text draws nothing, and the clip and a rendering hint come back unchanged.
 */
package com.telvevia.framework.painters.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class TextPainterUtilityTest {

	private final BufferedImage canvas = new BufferedImage(300, 200,
			BufferedImage.TYPE_INT_ARGB);
	private final Graphics2D g2 = canvas.createGraphics();
	private final Rectangle area = new Rectangle(20, 30, 120, 60);

	/**
	 * Builds the parameter for one paint with a plain 12-point sans-serif font on a new label, and
	 * black as the current colour.
	 */
	private PaintTextInfo paint(final String text, final boolean wrap) {
		final JLabel component = new JLabel();
		component.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
		final PaintTextParameter parameter = new PaintTextParameter();
		parameter.setText(text);
		parameter.setG2(g2);
		parameter.setjComponent(component);
		parameter.setBounds(area);
		parameter.setWrapText(wrap);
		g2.setColor(Color.BLACK);
		return new TextPainterUtility().paintText(parameter);
	}

	/** The bounds of what was drawn, or null when nothing was. */
	private Rectangle drawn() {
		Rectangle drawn = null;
		for (int y = 0; y < canvas.getHeight(); y++) {
			for (int x = 0; x < canvas.getWidth(); x++) {
				if ((canvas.getRGB(x, y) >>> 24) != 0) {
					drawn = drawn == null ? new Rectangle(x, y, 1, 1) : drawn
							.union(new Rectangle(x, y, 1, 1));
				}
			}
		}
		return drawn;
	}

	@Test
	void wrappedTextTakesSeveralLinesInsideTheArea() {
		final PaintTextInfo info = paint(
				"A long sentence that cannot fit on one line", true);
		final List<TextLayoutWrapper> lines = info.getTextLayoutWrappers();
		assertTrue(lines.size() >= 3);
		float height = 0;
		for (int i = 0; i < lines.size(); i++) {
			final TextLayoutWrapper line = lines.get(i);
			// Each line's height is ascent plus descent plus leading, and the sum over all lines
			// must match the reported text height to within 0.01.
			height += line.getMaxLineAscent() + line.getMaxLineDescent()
					+ line.getMaxLineLeading();
			assertTrue(line.getTotalLineWidth() <= area.width);
			assertTrue(line.getPaintX() >= area.x);
			if (i > 0) {
				assertTrue(line.getPaintY() > lines.get(i - 1).getPaintY());
			}
		}
		assertEquals(height, info.getTextHeight(), 0.01f);
		assertTrue(area.contains(drawn()));
	}

	@Test
	void unwrappedTextBreaksAtNewlinesOnlyAndIsCutAtTheEdge() {
		final List<TextLayoutWrapper> lines = paint("first\nsecond", false)
				.getTextLayoutWrappers();
		assertEquals(2, lines.size());
		assertTrue(lines.get(1).getPaintY() > lines.get(0).getPaintY());

		// Clears the canvas to transparent so drawn() sees only the next paint.
		g2.setBackground(new Color(0, 0, 0, 0));
		g2.clearRect(0, 0, 300, 200);
		final TextLayoutWrapper wide = paint(
				"a single line far wider than the area it is painted in", false)
				.getTextLayoutWrappers().get(0);
		// The centred x is (120 - width) / 2, which is negative for a line wider than the area,
		// yet the drawn pixels must stay inside the area.
		assertTrue(wide.getTotalLineWidth() > area.width);
		final Rectangle drawn = drawn();
		assertTrue(area.contains(drawn));
		// Centred and wider than the area, the line reaches both of its edges.
		assertTrue(drawn.x <= area.x + 3 && drawn.getMaxX() >= area.getMaxX() - 3);
	}

	@Test
	void emptyTextDrawsNothingAndTheGraphicsAreGivenBack() {
		// Empty text returns null instead of info and leaves the canvas untouched.
		assertNull(paint("", true));
		assertNull(drawn());

		g2.setClip(5, 5, 200, 100);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		paint("text", true);
		assertEquals(new Rectangle(5, 5, 200, 100), g2.getClipBounds());
		assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB,
				g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
	}
}
