/*
 * Paints each painter onto a 40 by 40 transparent ARGB canvas that each test owns with its
 * Graphics2D, then reads the pixels back. Checks cover gradient directions and zero-width bounds,
 * default and custom linear gradient stops, solid fills with the colour restored, a stretched and
 * a tiled PNG and its replacement, clip narrowing, a translucent gloss ellipse, and the repaint
 * flag a setting change raises.
 */
package com.telvevia.framework.painters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvevia.framework.painters.clip.ClipChecker;
import com.telvevia.framework.painters.configurationbound.GradientColorPainter;
import com.telvevia.framework.painters.configurationbound.GradientDirection;
import com.telvevia.framework.painters.configurationbound.ImagePainter;
import com.telvevia.framework.painters.configurationbound.LinearGradientColorPainter;
import com.telvevia.framework.painters.configurationbound.SolidColorPainter;
import com.telvevia.framework.painters.gloss.DefaultGloss;
import com.telvevia.framework.painters.gloss.DefaultGloss.GlossPosition;
import com.telvevia.framework.painters.gloss.GlossPainterUtility;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class PaintersTest {

	private final BufferedImage canvas = new BufferedImage(40, 40,
			BufferedImage.TYPE_INT_ARGB);
	private final Graphics2D g2 = canvas.createGraphics();

	private Color at(final int x, final int y) {
		return new Color(canvas.getRGB(x, y), true);
	}

	@Test
	void gradientRunsFromStartToEndColourInItsDirection() {
		// The default direction runs top to bottom: black near the top, white near the bottom, and
		// equal colours across a row. HORIZONTAL turns it left to right.
		final GradientColorPainter painter = new GradientColorPainter(
				Color.BLACK, Color.WHITE);
		painter.paint(g2, new Rectangle(0, 0, 40, 40));
		assertTrue(at(20, 1).getRed() < 20);
		assertTrue(at(20, 38).getRed() > 235);
		assertEquals(at(0, 20), at(39, 20));

		painter.setGradientDirection(GradientDirection.HORIZONTAL);
		painter.paint(g2, new Rectangle(0, 0, 40, 40));
		assertTrue(at(1, 20).getRed() < 20);
		assertTrue(at(38, 20).getRed() > 235);

		final BufferedImage before = copyOfCanvas();
		// Bounds of zero width must leave every pixel as it was.
		painter.paint(g2, new Rectangle(5, 5, 0, 30));
		assertCanvasIs(before);
	}

	@Test
	void linearGradientPaintsDefaultAndCustomStops() {
		final LinearGradientColorPainter painter = new LinearGradientColorPainter();
		painter.paint(g2, new Rectangle(0, 0, 40, 40));
		// The default stops give 0xC5EAFA on the top row and a red channel within 3 of 0x77 on the
		// bottom row.
		assertEquals(new Color(0xC5EAFA), at(10, 0));
		assertTrue(Math.abs(at(10, 39).getRed() - 0x77) < 3);

		painter.setColors(new Color[] { Color.RED, Color.BLUE });
		painter.setColorFractions(new float[] { 0f, 1f });
		painter.setGradientDirection(GradientDirection.HORIZONTAL);
		painter.paint(g2, new Rectangle(0, 0, 40, 40));
		assertEquals(Color.RED, at(0, 10));
		assertTrue(at(39, 10).getBlue() > 240);
	}

	@Test
	void solidColourFillsAndGivesTheGraphicsItsColourBack() {
		g2.setColor(Color.GREEN);
		// Fills exactly the 10 by 10 square: (9,9) is magenta, (10,10) keeps alpha 0, and the
		// graphics gets its green colour back.
		new SolidColorPainter(Color.MAGENTA).paint(g2, new Rectangle(0, 0,
				10, 10));
		assertEquals(Color.MAGENTA, at(9, 9));
		assertEquals(0, at(10, 10).getAlpha());
		assertEquals(Color.GREEN, g2.getColor());
	}

	@Test
	void imagePainterStretchesOrTilesThePng() throws IOException {
		// A 2 by 2 image, red at the top left and blue elsewhere, written as PNG bytes so the
		// painter reads it from a stream.
		final BufferedImage source = new BufferedImage(2, 2,
				BufferedImage.TYPE_INT_RGB);
		source.setRGB(0, 0, Color.RED.getRGB());
		source.setRGB(1, 0, Color.BLUE.getRGB());
		source.setRGB(0, 1, Color.BLUE.getRGB());
		source.setRGB(1, 1, Color.BLUE.getRGB());
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(source, "png", png);

		final ImagePainter painter = new ImagePainter(new ByteArrayInputStream(
				png.toByteArray()));
		painter.setAntiAlias(false);
		// Stretched over 40 by 40 without anti-aliasing, each source pixel covers 20 by 20, so
		// (2,2) is red while (2,37) and (37,37) are blue.
		painter.paint(g2, new Rectangle(0, 0, 40, 40));
		assertEquals(Color.RED, at(2, 2));
		assertEquals(Color.BLUE, at(37, 37));
		assertEquals(Color.BLUE, at(2, 37));

		painter.setTile(true);
		g2.setClip(0, 0, 40, 40);
		// Tiled from (4,4), the 2 by 2 image repeats every two pixels: (6,6) and (8,8) start tiles
		// and are red, and (7,6) is blue. The clip set on the graphics must come back unchanged.
		painter.paint(g2, new Rectangle(4, 4, 5, 5));
		assertEquals(Color.RED, at(6, 6));
		assertEquals(Color.BLUE, at(7, 6));
		assertEquals(Color.RED, at(8, 8));
		// A tile would paint blue here, but it lies outside the bounds: the stretched red stays.
		assertEquals(Color.RED, at(9, 4));
		assertEquals(new Rectangle(0, 0, 40, 40), g2.getClipBounds());

		// A new image from a stream replaces the scaled copy of the old one at the same bounds.
		source.setRGB(0, 0, Color.GREEN.getRGB());
		png.reset();
		ImageIO.write(source, "png", png);
		painter.setTile(false);
		painter.setSourceImageFile(new ByteArrayInputStream(png.toByteArray()));
		painter.paint(g2, new Rectangle(0, 0, 40, 40));
		assertEquals(Color.GREEN, at(2, 2));

		// Bytes that are not an image make the constructor throw.
		assertThrows(RuntimeException.class, () -> new ImagePainter(
				new ByteArrayInputStream("not an image".getBytes())));
	}

	@Test
	void clipCheckerNeverWidensTheOriginalClip() {
		final Rectangle original = new Rectangle(0, 0, 10, 10);
		// The new clip (5,-5,20,20) is cut to the original (0,0,10,10), giving (5,0,5,10); a null
		// new clip leaves the original.
		assertEquals(new Rectangle(5, 0, 5, 10), ClipChecker.checkClip(original,
				new Rectangle(5, -5, 20, 20)).getBounds());
		assertEquals(original, ClipChecker.checkClip(original, null));
	}

	@Test
	void glossIsATranslucentEllipseAndRestoresTheGraphics() {
		new SolidColorPainter(Color.BLACK).paint(g2, new Rectangle(0, 0, 40,
				40));
		final DefaultGloss gloss = new DefaultGloss(0.5f, Color.WHITE);
		final Composite composite = AlphaComposite.SrcOver;
		g2.setComposite(composite);
		g2.setColor(Color.GREEN);
		final Rectangle bounds = new Rectangle(0, 0, 40, 40);
		// For every position, the gloss's shape must equal the shape that position gives for the
		// same bounds.
		for (final GlossPosition position : GlossPosition.values()) {
			gloss.setGlossPosition(position);
			assertEquals(position.getGlossShape(bounds),
					gloss.getGlossShape(bounds));
		}
		gloss.setGlossPosition(GlossPosition.NORTH_WEST);
		// Half-alpha white over black gives a red channel near 128 inside the ellipse. The green
		// colour and SrcOver composite set beforehand must come back afterwards.
		new GlossPainterUtility().paintGloss(gloss, g2, bounds);
		// The ellipse (-10,-10,40,30) covers (5,5) but not the lower right corner.
		assertTrue(Math.abs(at(5, 5).getRed() - 128) < 3);
		assertEquals(Color.BLACK, at(38, 38));
		assertEquals(composite, g2.getComposite());
		assertEquals(Color.GREEN, g2.getColor());
	}

	@Test
	void eachPainterReportsASettingChangeOnce() {
		final GradientColorPainter gradient = new GradientColorPainter();
		final LinearGradientColorPainter linear = new LinearGradientColorPainter();
		final SolidColorPainter solid = new SolidColorPainter();
		final ImagePainter image = new ImagePainter(new BufferedImage(2, 2,
				BufferedImage.TYPE_INT_RGB));
		// Both image painters paint once before the loop, so each of their setting changes follows
		// a paint.
		image.paint(g2, new Rectangle(0, 0, 4, 4));
		final ImagePainter tiled = new ImagePainter(new BufferedImage(2, 2,
				BufferedImage.TYPE_INT_RGB));
		tiled.setTile(true);
		tiled.paint(g2, new Rectangle(0, 0, 4, 4));
		for (final Runnable change : new Runnable[] {
				() -> gradient.setEndColor(Color.RED),
				() -> linear.setGradientDirection(GradientDirection.HORIZONTAL),
				() -> solid.setColor(Color.RED), () -> image.setAntiAlias(false),
				() -> image.setTile(false),
				() -> tiled.setImage(new BufferedImage(3, 3,
						BufferedImage.TYPE_INT_RGB)) }) {
			// The test expects reading a flag to clear it: this first pass empties the flags, the
			// change must raise one, and the second pass must find none.
			gradient.requiresRepaint();
			linear.requiresRepaint();
			solid.requiresRepaint();
			image.requiresRepaint();
			tiled.requiresRepaint();
			change.run();
			assertTrue(gradient.requiresRepaint() || linear.requiresRepaint()
					|| solid.requiresRepaint() || image.requiresRepaint()
					|| tiled.requiresRepaint());
			assertFalse(gradient.requiresRepaint() || linear.requiresRepaint()
					|| solid.requiresRepaint() || image.requiresRepaint()
					|| tiled.requiresRepaint());
		}
		// Setting the direction the painter already has must not raise the flag.
		gradient.setGradientDirection(gradient.getGradientDirection());
		assertFalse(gradient.requiresRepaint());
	}

	/**
	 * Draws the canvas into a new image of the same size and type, as the reference for
	 * assertCanvasIs.
	 */
	private BufferedImage copyOfCanvas() {
		final BufferedImage copy = new BufferedImage(40, 40,
				BufferedImage.TYPE_INT_ARGB);
		copy.getGraphics().drawImage(canvas, 0, 0, null);
		return copy;
	}

	/**
	 * Compares all 1600 pixels one by one.
	 */
	private void assertCanvasIs(final BufferedImage expected) {
		for (int y = 0; y < 40; y++) {
			for (int x = 0; x < 40; x++) {
				assertEquals(expected.getRGB(x, y), canvas.getRGB(x, y));
			}
		}
	}
}
