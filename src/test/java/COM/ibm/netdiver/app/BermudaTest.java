/*
 * Starts the application on a temporary page, then finds the visible FlatTop frame and checks its
 * menu labels and, once the page has loaded, its title.
 */
package COM.ibm.netdiver.app;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Bermuda opens the FlatTop frame, launches Diver in it and loads the URL argument.
 */
public class BermudaTest {
	@Test
	public void startsBrowserOnTheGivenPage() throws Exception {
		File dir = Files.createTempDirectory("bermuda").toFile();
		String url = Session.write(dir, "start.html",
			"<html><head><title>Start page</title></head><body>Hello start</body></html>");
		Bermuda.main(new String[] { url });
		// If more than one visible FlatTop frame exists, the last one found wins.
		FlatTop frame = null;
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i] instanceof FlatTop && frames[i].isVisible())
				frame = (FlatTop)frames[i];
		assertNotNull(frame);
		MenuBar mb = frame.getMenuBar();
		String menus = "";
		// Flattens the menus into "Menu:item,item," so one string comparison checks both the
		// labels and their order.
		for (int i = 0; i < mb.getMenuCount(); i++) {
			Menu m = mb.getMenu(i);
			menus += m.getLabel() + ":";
			for (int j = 0; j < m.getItemCount(); j++)
				menus += m.getItem(j).getLabel() + ",";
		}
		assertEquals("Frame:Close,SwitchTo:Browser,Options:Applet Security,Document Codepage,", menus);
		// Loading runs asynchronously, so this polls up to 100 × 50 ms, about 5 s, for the page
		// title.
		for (int i = 0; i < 100 && !"Start page".equals(frame.getTitle()); i++)
			Thread.sleep(50);
		assertEquals("Start page", frame.getTitle());
		frame.dispose();
	}
}
