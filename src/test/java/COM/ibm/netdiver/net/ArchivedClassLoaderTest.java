package COM.ibm.netdiver.net;

import static org.junit.Assert.*;

import COM.ibm.netdiver.browser.tag.ProbeApplet;
import COM.ibm.netdiver.mm.archive.ZipHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/**
 * Where the class loader of an archived applet finds the classes the applet names: the system
 * first, then the archive by entry path, then the code base.
 */
public class ArchivedClassLoaderTest {
	static final String PKG = "COM/ibm/netdiver/browser/tag/";

	/** The probe applet's class renamed (same length), so no other loader knows it. */
	static byte[] renamed(String name) throws Exception {
		byte[] data = ProbeApplet.bytes();
		byte[] from = "ProbeApplet".getBytes("ISO-8859-1");
		// Every match is overwritten in place. A class file records each name with its length, so
		// the new name must be as long as "ProbeApplet", 11 characters; a shorter name throws, and
		// a longer one is cut.
		for (int i = 0; i + from.length <= data.length; i++)
			if (new String(data, i, from.length, "ISO-8859-1").equals("ProbeApplet"))
				System.arraycopy(name.getBytes("ISO-8859-1"), 0, data, i, from.length);
		return data;
	}

	@Test
	public void findsSystemThenArchiveThenCodeBaseClasses() throws Exception {
		File dir = Files.createTempDirectory("archived").toFile();
		File zipFile = new File(dir, "lib.zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
		zip.putNextEntry(new ZipEntry(PKG + "ZipProbeOne.class"));
		zip.write(renamed("ZipProbeOne"));
		zip.close();
		// The second class exists only under the code base directory, at its package path.
		new File(dir, PKG).mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, PKG + "DirProbeTwo.class"));
		out.write(renamed("DirProbeTwo"));
		out.close();

		// A client whose every method returns null.
		UserClient client = (UserClient)Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { UserClient.class }, (proxy, method, args) -> null);
		// The trailing "/" makes the code base a directory.
		URI codeBase = new URI("file:" + dir.getAbsolutePath() + "/");
		ZipHandler archives = new ZipHandler();
		archives.registerArchive(new URI("file:" + zipFile.getAbsolutePath()));
		ArchivedClassLoader loader = new ArchivedClassLoader(client, codeBase,
			new AppletLoader(client, codeBase, new URI(codeBase.toExternalForm() + "Main.class"), archives));

		// A system class comes from the system, as the very same Class object.
		assertSame(String.class, loader.loadClass("java.lang.String", false));
		// This class is found only in the zip entry, so this loader must define it.
		Class zipped = loader.loadClass("COM.ibm.netdiver.browser.tag.ZipProbeOne", false);
		assertEquals("COM.ibm.netdiver.browser.tag.ZipProbeOne", zipped.getName());
		assertSame(loader, zipped.getClassLoader());
		// This class is found only under the code base, and is loaded with resolve set to true.
		Class based = loader.loadClass("COM.ibm.netdiver.browser.tag.DirProbeTwo", true);
		assertEquals("COM.ibm.netdiver.browser.tag.DirProbeTwo", based.getName());
		assertSame(loader, based.getClassLoader());
		// in neither place: the loader has no class to give (as for a malformed name), not a crash
		assertNull(loader.loadClass("COM.ibm.netdiver.browser.tag.Nowhere", false));
	}
}
