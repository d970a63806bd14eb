package COM.ibm.netdiver.gui;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;

/**
 * The status line texts come from the WebBrowserWindowMessage class of the default
 * locale; a locale without its own class gets the base texts.
 */
public class StatusLocaleTest {
	@Test
	public void statusTextFollowsDefaultLocale() throws Exception {
		File dir = Files.createTempDirectory("locale").toFile();
		String url = Session.write(dir, "l.html", "<title>Locale</title>Hallo");
		// The default locale is shared by the whole JVM, so it is put back in the finally block
		// for later tests.
		Locale saved = Locale.getDefault();
		// "xx_YY" has no class of its own and falls back to the base texts.
		Locale[] locales = { Locale.GERMANY, Locale.JAPAN, new Locale("xx", "YY") };
		String[] complete = { "Fertig: ", "\u5b8c\u4e86: ", "Complete: " };
		try {
			for (int i = 0; i < locales.length; i++) {
				Locale.setDefault(locales[i]);
				Session s = new Session(null);
				try {
					s.diver.loadDocument(url);
					assertEquals(complete[i] + url, s.waitStatus(complete[i]));
				} finally {
					// Each session is closed even when its assertion fails.
					s.close();
				}
			}
		} finally {
			Locale.setDefault(saved);
		}
	}
}
