package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.util.Vector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

/**
 * The abstract class for the security parameters.
 * It provides ways to set/get the security parameters for each application category.
 * The category is defined in the NdSecurityManager class.
 * It also provides the persistency by saving this information in a file.
 *
 * @see COM.ibm.netdiver.browser.NdSecurityManager
 * @see COM.ibm.netdiver.browser.RemoteAppletSecurityParameters
 */
public abstract class SecurityParameters {
	String stupid_way = "(c) Copyright IBM Corp.  1997.  All rights reserved.";
	/**
	 * This is a helper class for this collection of parameters.
	 */
	final class SecurityParameterElement {
		String stupid_way = "(c) Copyright IBM Corp.  1997.  All rights reserved.";
		private int check;
		private boolean permit;

		/**
		 * The constructor.
		 * 
 		 * @param aCheck the security check being specified.
		 * @param aPermit	the allowed/disallowed for this parameter.
		 */
		public SecurityParameterElement(int aCheck, boolean aPermit) {
			check = aCheck;
			permit = aPermit;
		}

		/**
		 * Returns the security check session for this element.
		 */
		public int check() {
			return check;
		}

		/**
		 * Returns whether the indicated security check is permitted.
		 */
		public boolean permit() {
			return permit;
		}

		/**
		 * Changes the permission of this element.
		 * 
		 * @param aPermit	the new permission.
		 */
		public void changePermit(boolean aPermit) {
			permit = aPermit;
		}
	}

	/**
	 * The category for the parameters.
	 */
	private int category;

	/**
	 * The collection of Parameters used locally.
	 */
	private Vector checks;

	/**
	 * The local file used to persist the parameters.
	 */
	private String file;

	/**
	 * The Id used to identify the check in the local file.
	 */
	private static final String CHECK_ID = "&%$#C:";

	/**
	 * The Id used to identify the permission in the local file.
	 */
	private static final String VALUE_ID = "&%$#V:";

	/**
	 * The value to indicate allowance.
	 */
	private static final int VALUE_TRUE = 7;

	/**
	 * The value to indicate disallowance.
	 */
	private static final int VALUE_FALSE = 4;

	/**
	 * The name of the property for the file path of the security parameters.
	 */
	private static final String PROPERTIES = "COM.ibm.netdiver.netdiver.props";

	/**
	 * The constructor.
	 * 
	 * @param	aCategory	the category of the parameters.
	 * @param	aFile		the local file for persistency.
	 */
	public SecurityParameters(int aCategory, String aFile) {
		super();
		category = aCategory;
		checks = new Vector();

		// Without the property or a file name, file stays null, and the parameters are neither
		// loaded nor saved. Example: property "dir" and file "rmappsec" on a "/" system give
		// "dir/rmappsec".
		if (System.getProperty(PROPERTIES) != null && aFile != null)
			file = System.getProperty(PROPERTIES) + System.getProperty("file.separator") + aFile;

		// This runs inside the constructor, so a subclass's initializeDefault runs before the
		// subclass's own fields are initialized.
		initialize();
	}

	/**
	 * Returns the view of the category for this collection of parameters.
	 */
	public int category() {
		return this.category;

	}

	/**
	 * Returns the permission for the specified check.
	 * 
	 * @param	check	the check to be examined.
	 */
	public boolean permit(int check) {
		int i = indexOf(check);
		// A check with no entry is permitted.
		if (i == -1)
			return true; /* default */
		else
			return ((SecurityParameterElement)checks.elementAt(i)).permit();
	}

	/**
	 * Sets the permission to the specified check in the local collection.
	 * 
	 * @param	check	the check to be set.
	 * @param	value	the new permission for this parameter/check.
	 */
	public void setCheck(int check, boolean value) {
		// Each check has at most one entry, and an existing one is updated in place.
		int i = indexOf(check);
		if (i == -1) {
			checks.addElement(new SecurityParameterElement(check, value));
			return;
		}

		((SecurityParameterElement)checks.elementAt(i)).changePermit(value);
	}
	
	/**
	 * Saves the parameters to the local file.
	 */
	public void saveToFile() {
		// The file is rewritten from scratch, with each entry stored as two UTF strings. Example:
		// check 14 permitted gives "&%$#C:14" then "&%$#V:7". A write error stops the loop and
		// keeps what was written.
		if (file == null)
			return;

		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(file);
		}
		catch (IOException e) {
			return;
		}

		DataOutputStream dout = new DataOutputStream(fout);
		for (Enumeration enumeration = checks.elements(); enumeration.hasMoreElements();) {
			SecurityParameterElement element = (SecurityParameterElement)enumeration.nextElement();
			if (element == null)
				continue;

			try {
				dout.writeUTF(CHECK_ID + element.check());
				dout.writeUTF(VALUE_ID + (element.permit() ? VALUE_TRUE : VALUE_FALSE));
			}
			catch (IOException e) {
				break;
			}
		}

		try {
			// Closing the DataOutputStream also closes the FileOutputStream.
			dout.close();
		}
		catch (IOException e) {
		}
	}

	/**
	 * Returns the index in the collection corresponding to the check.
	 * 
	 * @param	check	the check to be searched for.
	 */
	private int indexOf(int check) {
		for (int i = 0; i < checks.size(); i++)
			if (((SecurityParameterElement)checks.elementAt(i)).check() == check)
				return i;

		return -1;
	}

	/**
	 * Initialize the local collection, read the local file.
	 */
	protected void initialize() {
		// Defaults are set first, so file entries override them and checks missing from the file
		// keep their default.
		initializeDefault();
		
		if (file == null)
			return;
			
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(file);
		}
		catch (FileNotFoundException e) {
			return;
		}

		DataInputStream din = new DataInputStream(fin);
		// Reading stops at end of file, at a pair without the expected prefixes, or at a
		// non-number. Pairs read before that stay applied. Any value other than VALUE_TRUE means
		// refused.
		while (true) {
			String checkStr = null, valueStr = null;
			try {
				checkStr = din.readUTF();
				valueStr = din.readUTF();
			}
			catch (IOException e) {
				break;
			}

			if (checkStr == null || valueStr == null || !checkStr.startsWith(CHECK_ID) || !valueStr.startsWith(VALUE_ID))
				break;
				
			int check = 0, value = 0;
			try {
				check = Integer.parseInt(checkStr.substring(CHECK_ID.length()));
				value = Integer.parseInt(valueStr.substring(VALUE_ID.length()));
			}
			catch (NumberFormatException e) {
				break;
			}

			setCheck(check, (value == VALUE_TRUE ? true : false));
		}

		try {
			din.close();
		}
		catch (IOException e) {
		}
	}

	/**
	 * Sets the initial (default) values for a particular category.
	 */
	protected abstract void initializeDefault();
}
