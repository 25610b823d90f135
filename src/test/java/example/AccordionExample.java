/*
 * Builds an accordion whose three tabs hold a label, a scrolling text area and a button panel,
 * then shows it filling a window.
 */
package example;

import com.telvevia.accordion.JSCAccordion;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Opens a window holding an accordion with three tabs.
 */
public class AccordionExample {

	public static void main(final String[] args) {
		// The components are built and shown inside invokeLater, so this work runs on the Swing
		// event dispatch thread and not on the main thread.
		SwingUtilities.invokeLater(() -> {
			final JSCAccordion accordion = new JSCAccordion();
			accordion.addTab("Label", new JLabel("A label in the first tab"));
			accordion.addTab("Text", new JScrollPane(new JTextArea(
					"A text area in the second tab")));
			final JPanel panel = new JPanel();
			panel.add(new JButton("A button in the third tab"));
			accordion.addTab("Button", panel);

			final JFrame frame = new JFrame("Accordion example");
			// Closing the window ends the program.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			// CENTER gives the accordion all the space in the frame.
			frame.add(accordion, BorderLayout.CENTER);
			frame.setSize(500, 300);
			frame.setVisible(true);
		});
	}
}
