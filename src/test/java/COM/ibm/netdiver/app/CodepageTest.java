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
 * Job 15: the encoding chosen in Options > Document Codepage is the one text pages are read in.
 */
public class CodepageTest {
	@Test
	public void chosenCodepageReadsThePage() throws Exception {
		File dir = Files.createTempDirectory("cp").toFile();
		File page = new File(dir, "cyr.html");
		FileOutputStream out = new FileOutputStream(page);
		out.write(new byte[] { 'W', 'o', 'r', 'd', ' ', (byte) 0xE4, (byte) 0xD0 });
		out.close();
		Session s = new Session(null);
		try {
			s.frame.setCodepage("8859_1");
			s.load("file:" + page.getAbsolutePath());
			assertTrue(s.text(), s.text().contains("\u00e4\u00d0"));

			s.diver.implementActions("Codepage");
			CodepageDialog dialog = null;
			for (int i = 0; i < 50 && dialog == null; i++) {
				Window[] owned = s.frame.getOwnedWindows();
				for (int j = 0; j < owned.length; j++)
					if (owned[j] instanceof CodepageDialog && owned[j].isVisible())
						dialog = (CodepageDialog)owned[j];
				Thread.sleep(50);
			}
			assertNotNull(dialog);
			List list = (List)find(dialog, List.class, null);
			assertEquals("ISO Latin-1", list.getSelectedItem());
			list.select(4);
			assertEquals("ISO Latin/Cyrillic", list.getSelectedItem());
			Button ok = (Button)find(dialog, Button.class, "Ok");
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "Ok"));
			assertEquals("8859_5", s.frame.getCodepage());

			s.frame.setStatus("");
			s.diver.implementActions("Reload");
			s.waitStatus("Complete: ");
			assertTrue(s.text(), s.text().contains("\u0444\u0430"));
		} finally {
			s.close();
		}
	}

	static Component find(java.awt.Container c, Class type, String label) {
		java.util.Vector found = new java.util.Vector();
		Session.collect(c, type, found);
		for (int i = 0; i < found.size(); i++)
			if (label == null || label.equals(((Button)found.elementAt(i)).getLabel()))
				return (Component)found.elementAt(i);
		return null;
	}
}
