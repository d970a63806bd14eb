/*
 * Loads a probe applet that tries to delete a scratch file, both before and after ticking "Delete
 * local file" in the Applet Security dialog. It checks the outcome the applet logs and whether the
 * file still exists. The finally block puts fresh parameter objects into the process-wide security
 * manager, since the change made here would otherwise stay in force.
 */
package COM.ibm.netdiver.app;

import static org.junit.Assert.*;

import COM.ibm.netdiver.browser.LocalAppletSecurityParameters;
import COM.ibm.netdiver.browser.NdSecurityManager;
import COM.ibm.netdiver.browser.RemoteAppletSecurityParameters;
import COM.ibm.netdiver.browser.tag.AppletTest;
import COM.ibm.netdiver.browser.tag.ProbeApplet;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Options > Applet Security shows the applet security parameters; a box ticked in it and
 * confirmed with Ok changes what the next applet may do.
 */
public class SecurityDialogTest {
	/**
	 * Depth-first search for a Checkbox or Button with the given label. A container holding a
	 * match is searched twice, once to test it and once to return the result.
	 */
	static Component find(Container c, String label) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Checkbox && label.equals(((Checkbox)children[i]).getLabel())
				|| children[i] instanceof Button && label.equals(((Button)children[i]).getLabel()))
				return children[i];
			if (children[i] instanceof Container && find((Container)children[i], label) != null)
				return find((Container)children[i], label);
		}
		return null;
	}

	@Test
	public void dialogShowsParametersAndItsChangeTakesEffect() throws Exception {
		File dir = Files.createTempDirectory("security").toFile();
		ProbeApplet.copyTo(dir);
		File scratch = new File(dir, "scratch.txt");
		scratch.createNewFile();
		// The markup stops at the msg value, so the two pages differ only in their msg value and
		// closing tag, and each applet is found by that value.
		String applet = "<applet code=COM.ibm.netdiver.browser.tag.ProbeApplet width=10 height=10>"
			+ "<param name=file value=" + scratch + "><param name=msg value=";
		String before = Session.write(dir, "before.html", applet + "before></applet>");
		String after = Session.write(dir, "after.html", applet + "after></applet>");
		Session s = new Session(null);
		try {
			s.diver.loadDocument(before);
			// Under the default parameters the delete attempt is logged as denied.
			assertTrue(AppletTest.log(AppletTest.applet(s, "before")).endsWith("delete=denied "));

			s.diver.implementActions("AppletSecurity");
			SecurityDialog dialog = null;
			// Keeps the last SecurityDialog among the frame's owned windows.
			for (int i = 0; i < s.frame.getOwnedWindows().length; i++)
				if (s.frame.getOwnedWindows()[i] instanceof SecurityDialog)
					dialog = (SecurityDialog)s.frame.getOwnedWindows()[i];
			assertTrue(dialog.isVisible());
			Checkbox delete = (Checkbox)find(dialog, "Delete local file");
			// The default state has only "Read local file" ticked among the four boxes checked.
			assertTrue(((Checkbox)find(dialog, "Read local file")).getState());
			assertFalse(((Checkbox)find(dialog, "Write local file")).getState());
			assertFalse(((Checkbox)find(dialog, "Read all system properties")).getState());
			assertFalse(delete.getState());

			delete.setState(true);
			Button ok = (Button)find(dialog, "Ok");
			// Sends the button's own action command, as a real click would.
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getActionCommand()));
			assertFalse(dialog.isVisible());

			s.diver.loadDocument(after);
			assertTrue(AppletTest.log(AppletTest.applet(s, "after")).endsWith("delete=ok "));
			// The file being gone shows the delete actually ran, not merely that it was reported
			// as allowed.
			assertFalse(scratch.exists());
		} finally {
			s.close();
			// Setting new remote and local parameter objects replaces the ones changed through the
			// dialog.
			NdSecurityManager manager = (NdSecurityManager)System.getSecurityManager();
			manager.setSecurityParameters(new RemoteAppletSecurityParameters());
			manager.setSecurityParameters(new LocalAppletSecurityParameters());
		}
	}
}
