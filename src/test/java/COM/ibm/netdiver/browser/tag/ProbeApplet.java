package COM.ibm.netdiver.browser.tag;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * The applet the applet tests serve. Its class bytes are copied out of the test classpath into
 * the served place, so the browser's own class loaders define it there. What it did goes into
 * log; it uses no string concatenation (invokedynamic) and no inner class, as a 1997 applet.
 */
public class ProbeApplet extends Applet {
	/**
	 * Public so tests can read it by reflection across class loaders.
	 */
	public StringBuffer log = new StringBuffer();

	public void init() {
		log.append("init ").append(getSize().width).append('x').append(getSize().height).append(' ');
	}

	/**
	 * Notes its msg parameter, asks for its sibling applet, its image and, given a file, what the
	 * security manager lets it do.
	 */
	public void start() {
		AppletContext context = getAppletContext();
		// Asks for "MSG" although the pages write msg or Msg, so the log depends on
		// case-insensitive parameter lookup.
		log.append("start msg=").append(getParameter("MSG")).append(' ');
		if (getParameter("sibling") != null) {
			Applet sibling = context.getApplet(getParameter("sibling"));
			// A missing sibling is logged as "null".
			log.append("sibling=").append(sibling == null ? null : sibling.getParameter("msg")).append(' ');
		}
		if (getParameter("image") != null) {
			Image image = getImage(getCodeBase(), getParameter("image"));
			// AWT's getWidth gives -1 while the width is not yet known, so -1 here stands for
			// either no image or a width not yet known.
			log.append("image=").append(image == null ? -1 : image.getWidth(null)).append(' ');
		}
		if (getParameter("file") != null)
			log.append(attempts(getParameter("file")));
	}

	/** Reads user.home, then writes, reads and deletes the file; says which were allowed. */
	public static String attempts(String file) {
		StringBuffer sb = new StringBuffer();
		// Write comes before read and delete last, so each step finds the file in the state the
		// previous step left it.
		for (int i = 0; i < 4; i++) {
			sb.append(new String[] { "home", "write", "read", "delete" }[i]).append('=');
			try {
				if (i == 0)
					System.getProperty("user.home");
				else if (i == 1)
					new FileOutputStream(file, true).close();
				else if (i == 2)
					new FileInputStream(file).close();
				else
					new File(file).delete();
				sb.append("ok ");
			} catch (SecurityException e) {
				sb.append("denied ");
			} catch (Exception e) {
				// Failures other than a security refusal are logged with their text and break the
				// expected log.
				sb.append(e).append(' ');
			}
		}
		return sb.toString();
	}

	/** Runs the task with this class on the stack, as the applet's own code would. */
	public static Object call(Callable task) throws Exception {
		return task.call();
	}

	/** The bytes of this class as compiled into the test classpath. */
	public static byte[] bytes() throws Exception {
		// Looked up relative to this class's package in the test classpath.
		InputStream in = ProbeApplet.class.getResourceAsStream("ProbeApplet.class");
		byte[] data = in.readAllBytes();
		in.close();
		return data;
	}

	/** Writes the class file under dir at its package path, as a code base holds it. */
	public static void copyTo(File dir) throws Exception {
		File f = new File(dir, "COM/ibm/netdiver/browser/tag/ProbeApplet.class");
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(bytes());
		out.close();
	}
}
