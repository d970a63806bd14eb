/*
 * Writes a page whose bytes after "Word " read differently by encoding. It loads the page under
 * the default UTF-8, then switches the dialog to ISO Latin/Cyrillic and reloads, checking the text
 * each time. The helpers wait for the dialog, press its Ok button and look up components by type
 * and label.
 */
package COM.ibm.netdiver.app;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.List;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The encoding chosen in Options > Document Codepage is the one text pages are read in.
 * The default is the encoding in use, a UTF-8 locale as the README expects.
 */
public class CodepageTest {
	@Test
	public void chosenCodepageReadsThePage() throws Exception {
		File dir = Files.createTempDirectory("cp").toFile();
		File page = new File(dir, "cyr.html");
		FileOutputStream out = new FileOutputStream(page);
		out.write(new byte[] { 'W', 'o', 'r', 'd', ' ', (byte) 0xD1, (byte) 0x84, (byte) 0xD0, (byte) 0xB0 });
		out.close();
		Session s = new Session(null);
		try {
			// on first opening the encoding in use is selected, and Ok keeps it
			CodepageDialog dialog = open(s);
			List list = (List)find(dialog, List.class, null);
			assertEquals("Standard UTF-8", list.getSelectedItem());
			press(dialog);
			assertFalse(dialog.isVisible());
			assertEquals("UTF8", s.frame.getCodepage());
			s.load("file:" + page.getAbsolutePath());
			assertTrue(s.text(), s.text().contains("\u0444\u0430"));

			dialog = open(s);
			list = (List)find(dialog, List.class, null);
			// Relies on ISO Latin/Cyrillic sitting at index 4 of the list, as the next assertion
			// confirms.
			list.select(4);
			assertEquals("ISO Latin/Cyrillic", list.getSelectedItem());
			press(dialog);
			assertEquals("8859_5", s.frame.getCodepage());

			// Clears the status so the waitStatus below cannot match the "Complete: " left by the
			// earlier load.
			s.frame.setStatus("");
			s.diver.implementActions("Reload");
			s.waitStatus("Complete: ");
			assertTrue(s.text(), s.text().contains("\u0431") && !s.text().contains("\u0444"));
		} finally {
			s.close();
		}
	}

	/**
	 * Polls the frame's owned windows up to 50 × 50 ms, about 2.5 s, for a visible dialog and
	 * fails the test if none appears.
	 */
	static CodepageDialog open(Session s) throws InterruptedException {
		s.diver.implementActions("Codepage");
		for (int i = 0; i < 50; i++) {
			Window[] owned = s.frame.getOwnedWindows();
			for (int j = 0; j < owned.length; j++)
				if (owned[j] instanceof CodepageDialog && owned[j].isVisible())
					return (CodepageDialog)owned[j];
			Thread.sleep(50);
		}
		fail("no Document Codepage dialog");
		return null;
	}

	static void press(CodepageDialog dialog) {
		Button ok = (Button)find(dialog, Button.class, "Ok");
		// Dispatches the ActionEvent straight to the button, as a click would deliver it.
		ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "Ok"));
	}

	/**
	 * Returns the first component of the given type that Session.collect gathers. A non-null label
	 * is compared as a Button label, so a label only works when the type is Button.
	 */
	static Component find(java.awt.Container c, Class type, String label) {
		java.util.Vector found = new java.util.Vector();
		Session.collect(c, type, found);
		for (int i = 0; i < found.size(); i++)
			if (label == null || label.equals(((Button)found.elementAt(i)).getLabel()))
				return (Component)found.elementAt(i);
		return null;
	}
}
