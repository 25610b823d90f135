/*
 * Runs the accordion with the steel UI in a shown 500 by 300 window and drives it with a Robot
 * mouse, key events and setters. Checks cover header and contents layout, selection, hover and
 * focus shading, orientation, sizes and shadow, runtime tab changes, UI replacement and background
 * painting. Each test gets a new frame from showAccordion and loses it in dispose. Every read or
 * change of Swing state goes through onEdt, and click and key wait until the slide animation stops
 * before a test looks at the result.
 */
package com.telvevia.accordion.plaf.steel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvevia.accordion.JSCAccordion;
import com.telvevia.accordion.TabOrientation;
import com.telvevia.framework.painters.configurationbound.SolidColorPainter;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The accordion in a shown window, used through the mouse, the keys and its setters.
 */
class SteelAccordionUITest {

	private JFrame frame;
	private JSCAccordion accordion;
	/**
	 * Counts repaint calls on the first tab's label, whose five-argument repaint does nothing but
	 * count.
	 */
	private int contentsRepaints;
	/**
	 * One Robot per test instance; newRobot turns the checked AWTException into an unchecked one
	 * so it can serve as a field initializer.
	 */
	private final Robot robot = newRobot();

	private static Robot newRobot() {
		try {
			return new Robot();
		} catch (final AWTException e) {
			throw new IllegalStateException(e);
		}
	}

	@BeforeEach
	void showAccordion() throws Exception {
		// Built on the event dispatch thread: the counting label first, then a text area in a
		// scroll pane, then a panel with a button, giving three headers.
		onEdt(() -> {
			accordion = new JSCAccordion();
			accordion.addTab("Label", new JLabel("first") {
				private static final long serialVersionUID = 1L;

				@Override
				public void repaint(final long tm, final int x, final int y,
						final int width, final int height) {
					contentsRepaints++;
				}
			});
			accordion.addTab("Text", new JScrollPane(new JTextArea("second")));
			final JPanel panel = new JPanel();
			panel.add(new JButton("third"));
			accordion.addTab("Button", panel);
			frame = new JFrame();
			frame.add(accordion, BorderLayout.CENTER);
			frame.setBounds(0, 0, 500, 300);
			frame.setVisible(true);
			return null;
		});
		// Away from the headers, so that none starts under the mouse.
		robot.mouseMove(250, 150);
		// Waits until the window is shown and pending events are handled, so each test starts from
		// a settled layout.
		robot.waitForIdle();
	}

	@AfterEach
	void dispose() throws Exception {
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	/**
	 * Runs the callable on the event dispatch thread, waits for it, and passes the result back
	 * through an AtomicReference. A checked exception is wrapped in IllegalStateException, which
	 * invokeAndWait then reports as an InvocationTargetException. Callers must be off that thread,
	 * because invokeAndWait refuses calls made from it.
	 */
	private static <T> T onEdt(final Callable<T> callable) throws Exception {
		final AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(callable.call());
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return result.get();
	}

	private SteelAccordionUI ui() {
		return (SteelAccordionUI) accordion.getUI();
	}

	/**
	 * Polls the UI's animator every 20 ms until it stops, giving up after five seconds so that a
	 * stuck animation fails the next assertion instead of hanging. The final waitForIdle lets the
	 * last repaint through.
	 */
	private void waitForAnimation() throws Exception {
		final long end = System.currentTimeMillis() + 5000;
		while (onEdt(() -> ui().getAnimator().isRunning())
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		robot.waitForIdle();
	}

	/**
	 * Copies the tab's current rectangle on the event dispatch thread, so later layout changes do
	 * not alter the returned value.
	 */
	private Rectangle header(final int index) throws Exception {
		return onEdt(() -> new Rectangle(accordion.getTabs().get(index)
				.getCurrentRectangle()));
	}

	/** The children that show contents, leaving out the panes that host renderers. */
	private List<Component> shownContents() throws Exception {
		return onEdt(() -> {
			final List<Component> shown = new ArrayList<>();
			for (final Component child : accordion.getComponents()) {
				if (!(child instanceof CellRendererPane)) {
					shown.add(child);
				}
			}
			return shown;
		});
	}

	/**
	 * Passes only if the given tab is selected and its contents are the accordion's sole child
	 * besides renderer panes, so the other tabs' contents must have been taken out.
	 */
	private void assertShowsOnly(final int index) throws Exception {
		assertEquals(index, (int) onEdt(accordion::getSelectedIndex));
		assertEquals(List.of(onEdt(() -> accordion.getTabs().get(index)
				.getContents())), shownContents());
	}

	/**
	 * The rectangle is in accordion coordinates; the accordion's screen origin turns its centre
	 * into a screen point for the Robot. The waits afterwards cover both the event queue and any
	 * slide the click starts.
	 */
	private void click(final Rectangle inAccordion) throws Exception {
		final Point origin = onEdt(accordion::getLocationOnScreen);
		robot.mouseMove(origin.x + (int) inAccordion.getCenterX(), origin.y
				+ (int) inAccordion.getCenterY());
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		waitForAnimation();
	}

	/**
	 * Sends a bare KEY_PRESSED straight to the accordion on the event dispatch thread, with no
	 * release or typed event, then waits for any slide it starts.
	 */
	private void key(final int keyCode) throws Exception {
		onEdt(() -> {
			accordion.dispatchEvent(new KeyEvent(accordion,
					KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					keyCode, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
		waitForAnimation();
	}

	/**
	 * Paints into an off-screen RGB image of the accordion's size, so pixel checks do not depend
	 * on what the screen shows.
	 */
	private BufferedImage paintAccordion() throws Exception {
		return onEdt(() -> {
			final BufferedImage image = new BufferedImage(
					accordion.getWidth(), accordion.getHeight(),
					BufferedImage.TYPE_INT_RGB);
			accordion.paint(image.getGraphics());
			return image;
		});
	}

	/** What the screen shows of the accordion. */
	private BufferedImage screen() throws Exception {
		// Hover and focus shading follow the real mouse and focus, so they are checked here on a
		// screen capture of the accordion's area, taken after pending events are handled.
		robot.waitForIdle();
		final Rectangle bounds = onEdt(() -> new Rectangle(accordion
				.getLocationOnScreen(), accordion.getSize()));
		return robot.createScreenCapture(bounds);
	}

	/** The mean brightness of the middle column of an area, which misses the title. */
	private static int brightness(final BufferedImage image,
			final Rectangle area) {
		// Samples ten pixels down the column two pixels in from the area's left edge, starting two
		// pixels down. 30 is ten pixels times three channels, so the result is a mean channel
		// value from 0 to 255; ten white pixels give 7650 / 30 = 255.
		int sum = 0;
		for (int y = area.y + 2; y < area.y + 12; y++) {
			final Color color = new Color(image.getRGB(area.x + 2, y));
			sum += color.getRed() + color.getGreen() + color.getBlue();
		}
		return sum / 30;
	}

	private static boolean hasDarkPixel(final BufferedImage image,
			final Rectangle area) {
		// Skips a one-pixel border and calls a pixel dark when its red channel is below 90, which
		// is how title text inside a header is detected.
		for (int y = area.y + 1; y < area.getMaxY() - 1; y++) {
			for (int x = area.x + 1; x < area.getMaxX() - 1; x++) {
				if (new Color(image.getRGB(x, y)).getRed() < 90) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void firstTabShowsItsContentsBesideItsHeaderAndOthersToTheRight()
			throws Exception {
		// At start tab 0 is selected. Its contents begin one pixel after its header's right edge
		// (getMaxX is x plus width), and the other two headers follow to the right of the
		// contents, in order.
		assertShowsOnly(0);
		final Rectangle contents = onEdt(() -> accordion.getTabs().get(0)
				.getContents().getBounds());
		assertEquals(header(0).getMaxX() + 1, contents.x);
		assertTrue(header(1).x > contents.getMaxX());
		assertTrue(header(2).x > header(1).getMaxX());
		final BufferedImage image = paintAccordion();
		for (int i = 0; i < 3; i++) {
			assertTrue(hasDarkPixel(image, header(i)), "title " + i);
		}
	}

	@Test
	void clicksSlideToATabAndAdvanceFromTheSelectedOne() throws Exception {
		final Rectangle before = header(1);
		// Clicking an unselected header selects it and slides the headers, so header 1 moves and
		// its contents start one pixel after it.
		click(header(1));
		assertShowsOnly(1);
		assertNotEquals(before, header(1));
		assertEquals(header(1).getMaxX() + 1, (int) onEdt(() -> accordion
				.getTabs().get(1).getContents().getX()));

		// Clicking the already selected header advances the selection: 1 goes to 2, and 2 wraps
		// round to 0. Once the accordion is disabled, clicks change nothing.
		click(header(1));
		assertShowsOnly(2);
		click(header(2));
		assertShowsOnly(0);

		onEdt(() -> {
			accordion.setEnabled(false);
			return null;
		});
		click(header(2));
		assertShowsOnly(0);
	}

	@Test
	void mouseOverAHeaderLightensIt() throws Exception {
		final int normal = brightness(screen(), header(2));
		final Point origin = onEdt(accordion::getLocationOnScreen);
		// Puts the mouse five pixels inside header 2's left edge, 50 pixels down. The header must
		// get lighter, and moving back to the middle must restore exactly the starting brightness.
		robot.mouseMove(origin.x + header(2).x + 5, origin.y + 50);
		robot.waitForIdle();
		assertTrue(brightness(screen(), header(2)) > normal);
		robot.mouseMove(origin.x + 250, origin.y + 150);
		robot.waitForIdle();
		assertEquals(normal, brightness(screen(), header(2)));
	}

	@Test
	void arrowsAlongTheTabsMoveTheFocusMarkAndEnterSelects() throws Exception {
		onEdt(() -> accordion.requestFocusInWindow());
		robot.waitForIdle();
		// RIGHT must put the focus on tab 1. The expected 2 that follows holds only if UP does
		// nothing in horizontal orientation, LEFT goes from 1 to 0, and the next LEFT wraps from 0
		// to 2.
		key(KeyEvent.VK_RIGHT);
		assertEquals(1, onEdt(() -> accordion.getFocusTab().getIndex()));
		key(KeyEvent.VK_UP);
		key(KeyEvent.VK_LEFT);
		key(KeyEvent.VK_LEFT);
		assertEquals(2, onEdt(() -> accordion.getFocusTab().getIndex()));
		// ENTER selects the focused tab 2; SPACE then gives tab 0, as a click on the selected
		// header would.
		key(KeyEvent.VK_ENTER);
		assertShowsOnly(2);
		key(KeyEvent.VK_SPACE);
		assertShowsOnly(0);

		onEdt(() -> {
			accordion.setTabOrientation(TabOrientation.VERTICAL);
			return null;
		});
		// In vertical orientation the focus is expected on 2 after RIGHT, and DOWN wraps from the
		// last tab, 2, round to 0.
		key(KeyEvent.VK_RIGHT);
		assertEquals(2, onEdt(() -> accordion.getFocusTab().getIndex()));
		key(KeyEvent.VK_DOWN);
		assertEquals(0, onEdt(() -> accordion.getFocusTab().getIndex()));
	}

	@Test
	void focusMarkGoesWhenTheFocusLeaves() throws Exception {
		click(header(1));
		// A strip one pixel wide just inside header 1's top-left corner. brightness reads the
		// column two pixels further right, where the focus mark is expected to be darker than the
		// plain header.
		final Rectangle mark = new Rectangle(header(1).x + 1, header(1).y + 1,
				1, 10);
		final int focused = brightness(screen(), mark);
		// Clicking the selected contents takes the focus away from the accordion, and the sampled
		// column must then get lighter.
		click(shownContents().get(0).getBounds());
		assertFalse(onEdt(accordion::isFocusOwner));
		assertTrue(brightness(screen(), mark) > focused);
	}

	@Test
	void verticalOrientationStacksTheHeadersAndHorizontalPutsThemBack()
			throws Exception {
		onEdt(() -> {
			accordion.setTabOrientation(TabOrientation.VERTICAL);
			return null;
		});
		// Vertically the headers share x and stack downward. The contents fill the gap from one
		// pixel under header 0 to above header 1. HORITZONTAL puts the headers back in a row that
		// shares y.
		assertEquals(header(0).x, header(2).x);
		assertTrue(header(1).y > header(0).getMaxY());
		final Component contents = shownContents().get(0);
		assertEquals(header(0).getMaxY() + 1, contents.getY());
		assertTrue(contents.getY() + contents.getHeight() < header(1).y);
		assertTrue(hasDarkPixel(paintAccordion(), header(1)));

		onEdt(() -> {
			accordion.setTabOrientation(TabOrientation.HORITZONTAL);
			return null;
		});
		assertEquals(header(0).y, header(2).y);
		assertEquals(header(0).getMaxX() + 1, shownContents().get(0).getX());
	}

	@Test
	void sizesShadowBorderAndFrameSizeReLayTheTabs() throws Exception {
		onEdt(() -> {
			accordion.setTabWidth(50);
			return null;
		});
		assertEquals(50, header(0).width);
		assertEquals(header(0).getMaxX() + 1, shownContents().get(0).getX());

		final int shadowColour = new Color(50, 50, 50).getRGB();
		// Before drawShadow is on, the pixel just left of header 2 at y 150 must not have the
		// shadow colour.
		assertNotEquals(shadowColour, paintAccordion().getRGB(header(2).x - 1,
				150));
		onEdt(() -> {
			accordion.setDrawShadow(true);
			return null;
		});
		// The shadow's edge line stands beside the last header, facing the middle.
		assertEquals(shadowColour, paintAccordion().getRGB(header(2).x - 1,
				150));

		// The x is taken before the frame widens by 200, so the rightmost header is expected to
		// move right by that much; a 10-pixel right border then pulls it back by 10.
		final int rightHeaderX = header(2).x;
		onEdt(() -> {
			frame.setSize(700, 300);
			frame.validate();
			return null;
		});
		assertEquals(rightHeaderX + 200, header(2).x);
		onEdt(() -> {
			accordion.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
			return null;
		});
		assertEquals(rightHeaderX + 190, header(2).x);
	}

	@Test
	void tabsAddedAndRemovedAtRunTimeAreLaidOutWithTheSelectedContents()
			throws Exception {
		click(header(1));
		final int contentsWidth = shownContents().get(0).getWidth();
		onEdt(() -> {
			accordion.addTab("Fourth", new JLabel("fourth"));
			return null;
		});
		// With tab 1 selected, a fourth header narrows the contents by 31: the 30-pixel default
		// tab width seen in JSCAccordionTest plus one pixel of gap.
		assertEquals(contentsWidth - 31, shownContents().get(0).getWidth());
		assertTrue(header(3).x > header(2).getMaxX());

		onEdt(() -> {
			// Removing the selected tab 1 leaves index 1 selected, now the tab titled Button, with
			// its contents beside its header. Removing the rest leaves no contents and a selected
			// index of -1.
			accordion.removeTab(1);
			return null;
		});
		assertShowsOnly(1);
		assertEquals("Button", onEdt(() -> accordion.getTabs().get(1)
				.getTitle()));
		assertEquals(header(1).getMaxX() + 1, shownContents().get(0).getX());

		onEdt(() -> {
			accordion.removeTab(2);
			accordion.removeTab(0);
			accordion.removeTab(0);
			return null;
		});
		assertEquals(List.of(), shownContents());
		assertEquals(-1, (int) onEdt(accordion::getSelectedIndex));
	}

	@Test
	void afterUpdateUiOnlyTheNewUiResponds() throws Exception {
		final SteelAccordionUI oldUi = ui();
		onEdt(() -> {
			// updateUI must install a new UI and leave exactly one mouse, one focus and one
			// property change listener, so the old UI's listeners are gone and clicks reach only
			// the new UI.
			accordion.updateUI();
			return null;
		});
		assertNotSame(oldUi, ui());
		assertEquals(1, (int) onEdt(() -> accordion.getMouseListeners().length));
		assertEquals(1, (int) onEdt(() -> accordion.getFocusListeners().length));
		assertEquals(1,
				(int) onEdt(() -> accordion.getPropertyChangeListeners().length));
		click(header(2));
		assertShowsOnly(2);
	}

	@Test
	void backgroundPainterPaintsAndTheContentsAreRepaintedOnceAfterIt()
			throws Exception {
		onEdt(() -> {
			accordion.setBackgroundPainter(new SolidColorPainter(Color.ORANGE));
			return null;
		});
		// The counter is read after the painter is set. The first paint must fill (2,2) orange and
		// repaint the contents once, and a second paint must not repaint them again.
		final int before = contentsRepaints;
		final BufferedImage image = paintAccordion();
		assertEquals(Color.ORANGE.getRGB(), image.getRGB(2, 2));
		assertEquals(before + 1, contentsRepaints);
		paintAccordion();
		assertEquals(before + 1, contentsRepaints);
	}
}
