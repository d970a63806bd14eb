package COM.ibm.netdiver.browser;

import static org.junit.Assert.*;

import COM.ibm.netdiver.browser.tag.ProbeApplet;
import COM.ibm.netdiver.net.GenericClassLoader;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The rules the security manager applies to a remote applet's code (code of a class that a
 * GenericClassLoader defined, on a page that is not a file).
 */
public class NdSecurityManagerTest {
	/** Runs the task as code of an applet class would: with that class's frame below it. */
	static String asApplet(Callable task) throws Exception {
		// A class defined from ProbeApplet's bytes by a GenericClassLoader puts that class's frame
		// on the stack while the task runs.
		Class applet = new GenericClassLoader(null, null).defineClass(ProbeApplet.bytes());
		Method call = applet.getMethod("call", Callable.class);
		try {
			call.invoke(null, task);
			return "ok";
		} catch (InvocationTargetException e) {
			// A SecurityException thrown inside call reads as "denied"; any other cause is
			// returned as text so that a failing assertion shows it.
			return e.getCause() instanceof SecurityException ? "denied" : e.getCause().toString();
		}
	}

	/** The installed security manager, made as FlatTop makes it if there is none yet. */
	static NdSecurityManager manager() {
		// An NdSecurityManager that is already installed is reused, so every test in the JVM
		// shares it, along with the parameters the last test set.
		if (!(System.getSecurityManager() instanceof NdSecurityManager)) {
			NdSecurityManager m = new NdSecurityManager();
			m.setPermittedLibrary("djpeglib");
			m.setPermittedLibrary("COM.ibm.netdiver.net");
			m.setSecurityParameters(new RemoteAppletSecurityParameters());
			m.setSecurityParameters(new LocalAppletSecurityParameters());
			System.setSecurityManager(m);
		}
		return (NdSecurityManager)System.getSecurityManager();
	}

	@Test
	public void remoteAppletGetsItsOwnHostAndHarmlessPropertiesOnly() throws Exception {
		final NdSecurityManager manager = manager();
		// The scheme "http" makes the page count as not a file, so the remote rules apply.
		manager.setDocumentScheme("http");
		// Resetting first drops any host that an earlier test recorded.
		manager.resetHostOriginatingApplet();
		manager.setHostOriginatingApplet("127.0.0.1");

		assertEquals("denied", asApplet(() -> { manager.checkConnect("10.9.8.7", 80); return null; }));
		assertEquals("ok", asApplet(() -> { manager.checkConnect("127.0.0.1", 80); return null; }));
		// a host name is looked up first, and the lookup asks checkConnect(host, -1) again
		assertEquals("ok", asApplet(() -> InetAddress.getByName("localhost")));
		assertEquals("denied", asApplet(() -> System.getProperty("user.home")));
		assertEquals("ok", asApplet(() -> System.getProperty("java.version")));
	}

	/** What the parameters deny to restricted packages and file descriptors is denied, not only looked up. */
	@Test
	public void remoteAppletIsHeldToPackageAndDescriptorChecks() throws Exception {
		final NdSecurityManager manager = manager();
		manager.setDocumentScheme("http");
		assertEquals("denied", asApplet(() -> { manager.checkPackageAccess("sun.misc"); return null; }));
		assertEquals("ok", asApplet(() -> { manager.checkPackageAccess("java.util"); return null; }));
		assertEquals("denied", asApplet(() -> { manager.checkPackageDefinition("sun.misc"); return null; }));
		// The default remote parameters allow reading the standard input descriptor.
		assertEquals("ok", asApplet(() -> new FileInputStream(FileDescriptor.in)));
		RemoteAppletSecurityParameters p = new RemoteAppletSecurityParameters();
		p.setCheck(NdSecurityManager.CHECK_ReadFD, false);
		p.setCheck(NdSecurityManager.CHECK_WriteFD, false);
		// These parameters stay installed after this test until something sets the parameters
		// again.
		manager.setSecurityParameters(p);
		assertEquals("denied", asApplet(() -> new FileInputStream(FileDescriptor.in)));
		assertEquals("denied", asApplet(() -> new FileOutputStream(FileDescriptor.out)));
	}
}
