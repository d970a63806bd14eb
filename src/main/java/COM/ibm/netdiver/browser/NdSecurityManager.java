package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.net.GenericClassLoader;
import COM.ibm.netdiver.net.UserClient;
import COM.ibm.netdiver.util.MessageResourceBundle;

import java.io.FileDescriptor;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The security manager for the browser. 
 * It provides access to the security parameters.
 *
 * @see COM.ibm.netdiver.browser.SecurityParameters
 * @see COM.ibm.netdiver.browser.RemoteAppletSecurityParameters
 * @see java.lang.SecurityManager
 */
public class NdSecurityManager extends SecurityManager {
	String stupid_way = "(c) Copyright IBM Corp.  1997.  All rights reserved.";

	/**
	 * The local parameters
	 */
	private Vector params;

	/**
	 * The object used for user notification.
	 */
	private UserClient client;

	/**
	 * Used for parameter specification.
	 */
	public static final int CATEGORY_STANDALONE           = 0;
	/**
	 * category() picks one of these from the stack: standalone when no applet class is found,
	 * local when the document scheme is "file", remote otherwise.
	 */
	public static final int CATEGORY_LOCALAPPLET	      = 1;
	public static final int CATEGORY_REMOTEAPPLET         = 2;

	/**
	 * Used for parameter specification.
	 */
	public static final int CHECK_Accept			= 0;
	/**
	 * These values are the keys written to the parameter file by SecurityParameters.saveToFile, so
	 * renumbering them changes the meaning of saved files.
	 */
	public static final int CHECK_Access			= 1;
	public static final int CHECK_Connect			= 2;
	public static final int CHECK_CreateClassLoader         = 3;
	public static final int CHECK_Delete			= 4;
	public static final int CHECK_Exec			= 5;
	public static final int CHECK_Exit			= 6;
	public static final int CHECK_Link			= 7;
	public static final int CHECK_Listen			= 8;
	public static final int CHECK_PackageAccess             = 9;
	public static final int CHECK_PackageDefinition         = 10;
	public static final int CHECK_PropertiesAccess          = 11;
	public static final int CHECK_PropertyAccess            = 12;
	public static final int CHECK_ReadFD 			= 13;
	public static final int CHECK_Read			= 14;
	public static final int CHECK_SetFactory                = 15;
	public static final int CHECK_TopLevelWindow            = 16;
	public static final int CHECK_WriteFD 			= 17;
	public static final int CHECK_Write 			= 18;
	public static final int CHECK_AwtEventQueueAccess	= 19;
	public static final int CHECK_MemberAccess		= 20;
	public static final int CHECK_Multicast			= 21;
	public static final int CHECK_PrintJobAccess		= 22;
	public static final int CHECK_SecurityAccess		= 23;
	public static final int CHECK_SystemClipboardAccess	= 24;

	/**
	 * Resource bundle to get message
	 */
	private MessageResourceBundle rb =  MessageResourceBundle.getResource("COM.ibm.netdiver.app.res.SecurityDialogMessage");

	/**
	 * The scheme of the document.
	 */
	private String documentScheme;

	/**
	 * Set while checkConnect runs (SecurityManager no longer has this field).
	 */
	private boolean inCheck;

	/**
	 * Constructs the object with default parameters.
	 */
	public NdSecurityManager() {
		super();
		params = new Vector();
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param host	the host name of host connecting to.
	 * @param port	the port number of the client connecting to.
	 */
	public void checkAccept(String host, int port) {
		// permit() is true when no parameter set exists for the current category, so with no sets
		// installed every check passes.
		if (!permit(CHECK_Accept)) {
			setMessage(rb.getFixedString("CHK_ACCEPT", ""));
			throw new SecurityException();
		}
	}
	
	/**
	 * Overrides the corresponding method.
	 * 
	 * @param thread	the thread to be modified.
	 */
	public void checkAccess(Thread thread) {
		// Even when denied, only a remote applet is refused, and only for a thread outside its own
		// thread group. A terminated thread has a null group, so it counts as outside.
		if (!permit(CHECK_Access)) {
			if (isRemoteApplet()) {
				Thread t = Thread.currentThread();
				if (thread.getThreadGroup() != t.getThreadGroup()) {
					setMessage(rb.getFixedString("CHK_ACCESS", ""));
					throw new SecurityException();
				}
			}
		}
	}
	
	/**
	 * Overrides the corresponding method.
	 * 
	 * @param tg	the thread group to be modified.
	 */
	public void checkAccess(ThreadGroup tg) {
		// Groups are compared by identity, so a subgroup of the caller's own group is refused as
		// well.
		if (!permit(CHECK_Access)) {
			if (isRemoteApplet()) {
				Thread t = Thread.currentThread();
				if (tg != t.getThreadGroup()) {
					setMessage(rb.getFixedString("CHK_ACCESS", ""));
					throw new SecurityException();
				}
			}
		}
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param host	the host to be connected to.
	 * @param port	the port number to be connected to.
	 */
	public void checkConnect(String host, int port) {
		checkConnect(host, port, null);
	}
	
	/**
	 * Overrides the corresponding method.
	 * 
	 * @param host	the host to be connected to.
	 * @param port	the port number to be connected to. 
	 * @param object	the execution context - unused.
	 */
	public void checkConnect(String host, int port, Object object) {
		/*
		 * The value of inCheck should be set during the check; the host lookup of the check
		 * comes back here and is let through.
		 */
		if (inCheck)
			return;
		// Set before permit() and is3rdHost run, because the stack walk and host lookups can
		// re-enter checkConnect. The re-entered call then returns at once instead of recursing.
		inCheck = true;

		// A denied Connect refuses only a remote applet, and only for a host that does not resolve
		// to an origin host. Unresolvable hosts count as third hosts.
		if (!permit(CHECK_Connect))
			if (isRemoteApplet() && is3rdHost(host)) {
				// Cleared before throwing so that later checks are not skipped by the early
				// return.
				inCheck = false;
				setMessage(rb.getFixedString("CHK_3RDHOSTPORT", ""));
				throw new SecurityException();
			}

		/*
		 * Reset inCheck.
		 */
		inCheck = false;
	}
	
	/**
	 * Overrides the corresponding method.
	 */
	public void checkCreateClassLoader() {
		if (!permit(CHECK_CreateClassLoader)) {
			setMessage(rb.getFixedString("CHK_CLASSLOADER", ""));
			throw new SecurityException();
		}
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param file	the name of the file to be deleted.
	 */
	public void checkDelete(String file) {
		if (!permit(CHECK_Delete)) {
			setMessage(rb.getFixedString("CHK_D_LOCALFILE", ""));
			throw new SecurityException();
		}
	}

	/**
	 * Overrides the correspoinding method.
	 * 
	 * @param cmd	the command to be executed.
	 */
	public void checkExec(String cmd) {
		if (!permit(CHECK_Exec)) {
			setMessage(rb.getFixedString("CHK_EXEC", ""));
			throw new SecurityException();
		}
	}
	
	/**
	 * Overrides the corresponding method.
	 * 
	 * @param status	the specified status.
	 */
	public void checkExit(int status) {
		if (!permit(CHECK_Exit)) {
			setMessage(rb.getFixedString("CHK_CALLSYSEXIT", ""));
			throw new SecurityException();
		}
	}
	
	/**
	 * Overrides the corresponding method.
	 * 
	 * @param library	the native library to be loaded.
	 */
	public void checkLink(String library) {
		if (!permit(CHECK_Link)) {
			if (isRemoteApplet()) {
				// A remote applet may link only libraries registered with setPermittedLibrary, and
				// names must match exactly.
				if (!permittedLibraries.contains(library)) {
					setMessage(rb.getFixedString("CHK_L_DYNAMICLIB", ""));
					throw new SecurityException();
				}
			}
		}
	}
	
	/**
	 * Overrides the corresponding method.
	 * 
	 * @param port	the port to listen to.
	 */
	public void checkListen(int port) {
		if (!permit(CHECK_Listen)) {
			setMessage(rb.getFixedString("CHK_LISTEN", ""));
			throw new SecurityException();
		}
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param pkg	the package to be examined.
	 */
	public void checkPackageAccess(String pkg) {
		if (!permit(CHECK_PackageAccess)) {
			// the JDK's own check refuses its restricted packages through checkPermission
			try {
				super.checkPackageAccess(pkg);
			} catch (SecurityException e) {
				// The JDK's exception is rethrown after the status message is set, so its detail
				// is kept.
				setMessage(rb.getFixedString("CHK_A_PACKAGE", ""));
				throw e;
			}
		}
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param pkg	the package to be examined.
	 */
	public void checkPackageDefinition(String pkg) {
		if (!permit(CHECK_PackageDefinition)) {
			// the JDK's own check refuses its restricted packages through checkPermission
			try {
				super.checkPackageDefinition(pkg);
			} catch (SecurityException e) {
				setMessage(rb.getFixedString("CHK_DEF_PACKAGE", ""));
				throw e;
			}
		}
	}
	
	/**
	 * Overrides the corresponding method.
	 */
	public void checkPropertiesAccess() {
		if (!permit(CHECK_PropertiesAccess)) {
			setMessage(rb.getFixedString("CHK_R_ALLSYSPROPERTIES", ""));
			throw new SecurityException();
		}
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param key	the property key to be accessed.
	 */
	public void checkPropertyAccess(String key) {
		try {
			// Access to all properties covers any single key. Otherwise only a remote applet is
			// refused, and only for these five keys. The failed call above has already posted its
			// status message even when the key is then allowed.
			checkPropertiesAccess();
		} catch (SecurityException e){
			if (!permit(CHECK_PropertyAccess)) {
				if (isRemoteApplet())
					if (key.equals("java.home") || key.equals("java.class.path") || key.equals("user.name") || key.equals("user.home") || key.equals("user.dir")) {
						setMessage(rb.getFixedString("CHK_R_ALLSYSPROPERTIES", ""));
						throw new SecurityException();
					}
			}
		}
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param fd	the file descriptor to be read.
	 */
	public void checkRead(FileDescriptor fd) {
		if (!permit(CHECK_ReadFD)) {
			setMessage(rb.getFixedString("CHK_R_LOCALFILE", ""));
			throw new SecurityException();
		}
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param file	the filename to be read.
	 */
	public void checkRead(String file) {
		checkRead(file, null);
	}
	
	/**
	 * Overrides the corresponding method.
	 * 
	 * @param file	the filename to be read.
	 * @param executionContext	the execution context - unused.
	 */
	public void checkRead(String file, Object executionContext) {
		if (!permit(CHECK_Read)) {
			setMessage(rb.getFixedString("CHK_R_LOCALFILE", ""));
			throw new SecurityException();
		}
	}

	/**
	 * Overrides the corresponding method.
	 */
	public void checkSetFactory() {
		if (!permit(CHECK_SetFactory)) {
			setMessage(rb.getFixedString("CHK_SET_FACTORY", ""));
			throw new SecurityException();
		}
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param w	the top-level window.
	 */
	public boolean checkTopLevelWindow(Object w) {
		// Returning false does not block the window. SecurityManager treats it as an untrusted
		// window that shows a warning.
		if (!permit(CHECK_TopLevelWindow)) {
			if (isRemoteApplet())
				return false;
			else
				return true;
		}
		return true;
	}

	/**
	 * Overrides the corresponding method.
	 * 
	 * @param fd	the file to be written to.
	 */
	public void checkWrite(FileDescriptor fd) {
		if (!permit(CHECK_WriteFD)) {
			setMessage(rb.getFixedString("CHK_W_LOCALFILE", ""));
			throw new SecurityException();
		}
	}
	
	/**
	 * Overrides the corresponding method.
	 * 
	 * @param file	the file to be written to.
	 */
	public void checkWrite(String file) {
		if (!permit(CHECK_Write)) {
			setMessage(rb.getFixedString("CHK_W_LOCALFILE", ""));
			throw new SecurityException();
		}
	}

	/**
	 * Checks that the JDK makes only through checkPermission (JDK 1.1 had
	 * none): refused to remote applets, allowed to all other code.
	 * 
	 * @param perm	the permission asked for.
	 */
	public void checkPermission(java.security.Permission perm) {
		// getClassLoader is asked for while finding the applet on the stack
		if (!perm.getName().equals("getClassLoader") && isRemoteApplet())
			throw new SecurityException(perm.toString());
	}

	/**
	 * Sets the specified parameters to local collection.
	 * 
	 * @param p		the new parameters.
	 */
	public void setSecurityParameters(SecurityParameters p) {
		// Remote applets may not change parameters. Each category holds at most one set, so a set
		// of the same category replaces the old one.
		if (isRemoteApplet())
			throw new SecurityException();
		
		int i = indexOf(p.category());
		if (i != -1)
			params.removeElementAt(i);
		params.addElement(p);
	}

	/**
	 * Returns the parameter from the local collection.
	 * 
	 * @param category	the security category of the parameter.
	 */
	public SecurityParameters getSecurityParameters(int category) {
		if (isRemoteApplet())
			throw new SecurityException();

		return getSecurityParametersInternal(category);
	}

	/**
	 * Sets the user interaction client.
	 * 
	 * @param aClient the client.
	 */
	public void setClient(UserClient aClient) {
		client = aClient;
	}

	/**
	 * Sets the message via the client
	 * @param message the message to be transmited via the UserClient.
	 */
	private void setMessage(String message){
		// Messages are dropped until a client is set.
		if(client != null && message != null){
			client.setStatus(message);
		}
	}

	/**
	 * Returns the parameter from the local collection.
	 * 
	 * @param category	the security category of the parameter.
	 */
	private SecurityParameters getSecurityParametersInternal(int category) {
		for (int i = 0; i < params.size(); i++) {
			SecurityParameters p = (SecurityParameters)params.elementAt(i);
			if (p.category() == category)
				return p;
		}

		return null;
	}

	/**
	 * Returns the permission for the specified check.
	 * 
	 * @param check		the check to be examined.
	 */
	private boolean permit(int check) {
		// Without a set for the current category every check is permitted. Within a set, a check
		// with no entry is permitted too.
		SecurityParameters p = getSecurityParametersInternal(category());
		if (p != null) 
			return p.permit(check);
		else
			return true;
	}

	/**
	 * Returns the app category for the current call.
	 */
	private int category() {
		// Only a class loaded by a GenericClassLoader makes the call an applet. The document
		// scheme decides local versus remote, so a null scheme counts as remote.
		if (inClassLoader()) {
			ClassLoader cl = currentClassLoader();
			if (cl instanceof GenericClassLoader) {
				if (documentScheme != null && documentScheme.equals("file"))
					return CATEGORY_LOCALAPPLET;
				else
					return CATEGORY_REMOTEAPPLET;
			}
		}

		return CATEGORY_STANDALONE;
	}

	/**
	 * Returns the class loader of the nearest applet class on the stack,
	 * or null (stands in for the method SecurityManager no longer has).
	 */
	private ClassLoader currentClassLoader() {
		// getClassContext lists the innermost frame first. The nearest applet class therefore
		// wins, but an AccessController frame nearer than any applet class makes the call
		// standalone.
		Class[] context = getClassContext();
		// The walk ends at a privileged frame: what the JDK does on its own behalf is not the
		// applet's.
		for (int i = 0; i < context.length; i++)
			if (context[i] == java.security.AccessController.class)
				return null;
			else if (context[i].getClassLoader() instanceof GenericClassLoader)
				return context[i].getClassLoader();
		return null;
	}

	/**
	 * Returns whether an applet class is on the stack.
	 */
	private boolean inClassLoader() {
		return currentClassLoader() != null;
	}

	/**
	 * Returns the information that the remote applet is in context.
	 */
	private boolean isRemoteApplet() {
		if (category() != CATEGORY_REMOTEAPPLET)
			return false;

		return true;
	}

	/**
	 * Returns the informatioin that the local applet is in context.
	 */
	private boolean isLocalApplet() {
		if (category() != CATEGORY_LOCALAPPLET)
			return false;

		return true;
	}

	/**
	 * Returns the index in the collection corresponding to the category.
	 * 
	 * @param	category	the category to be searched for.
	 */
	private int indexOf(int category) {
		for (int i = 0; i < params.size(); i++)
			if (((SecurityParameters)params.elementAt(i)).category() == category)
				return i;

		return -1;
	}

	/**
	 * Associates the specifed document's scheme to the current security manager.
	 * 
	 * @param scheme	the scheme of the document.
	 */
	public void setDocumentScheme(String scheme) {
		if (isRemoteApplet())
			throw new SecurityException();

		// Lowercased so that category() matches "file" whatever the case of the document URL.
		documentScheme = (scheme == null ? null : scheme.toLowerCase());
	}

	private Vector originatingHosts = new Vector();

	/**
	 * Associates additional host names to the using this page.
	 * @param hostName host name to be added
	 */
	public void setHostOriginatingApplet(String hostName) {
		if (isRemoteApplet())
			throw new SecurityException();
		// Null and duplicate names are ignored. Names are stored as given and compared only after
		// resolution in is3rdHost.
		if (hostName != null && !originatingHosts.contains(hostName))
			originatingHosts.addElement(hostName);
	}

	/**
	 * Reset all host names used by page
	 */
	public void resetHostOriginatingApplet(){
		if (isRemoteApplet())
			throw new SecurityException();
		originatingHosts.removeAllElements();
	}

	/**
	 * Checks If Hostname is equal to one of origin hosts
	 * @param hostName host name to be checked.
	 * @return if hostName is a different host from the host used for the page
	 */
	public boolean is3rdHost(String hostName){
		InetAddress host = null;
		try {
			// Hosts are matched by resolved InetAddress, so a different name for an origin address
			// is not a third host. Origin names that fail to resolve are skipped. With no origin
			// hosts, every host is a third host.
			host = InetAddress.getByName(hostName);
		} catch(UnknownHostException e) {
			return true;
		}
		Enumeration enumeration = originatingHosts.elements();
		while(enumeration.hasMoreElements()){
		  InetAddress originHost = null;
      try {
        originHost = InetAddress.getByName((String)enumeration.nextElement());
      } catch(UnknownHostException e) {
        continue;
      }
      if(host.equals(originHost))
        return false;
    }
    return true;
  }

	private Vector permittedLibraries = new Vector();

	/**
	 * Adds a native library that remote applets are allowed to link.
	 * 
	 * @param library	the name of the library.
	 */
	public void setPermittedLibrary(String library) {
		if (isRemoteApplet())
			throw new SecurityException();

		// Null and duplicate names are ignored, and entries are never removed.
		if (library != null && !permittedLibraries.contains(library))
			permittedLibraries.addElement(library);
	}

	/**
	 * For debug only.
	 */
	private void printStringVector(Vector v, String compName) {
		System.out.println("");
		System.out.println("************************************************");
		if (compName != null) {
			System.out.println(compName);
			System.out.println("");
		}
		for (int i = 0; i < v.size(); i++)
			System.out.println("[" + i + "]=" + (String)v.elementAt(i));
		System.out.println("************************************************");
	}
}
