/*
 * Shows a modeless AWT dialog with one checkbox per NdSecurityManager check, letting the user
 * choose which operations remote applets may perform. The constructor builds 22 elements that pair
 * a check number with a localized label, stacks them above an OK/Cancel bar, and then loads their
 * states from the installed manager through refreshCheckbox. Button presses reach implementActions
 * through NdActionListener. OK writes the states back with setSecurityParameters before exit.
 * Cancel and closing the window only call exit, which hides the dialog and reloads the checkboxes,
 * so edits not applied with OK are replaced by the manager's values. Reading and writing both do
 * nothing unless the system security manager is an NdSecurityManager.
 */
package COM.ibm.netdiver.app;

import COM.ibm.netdiver.browser.LocalAppletSecurityParameters;
import COM.ibm.netdiver.browser.NdSecurityManager;
import COM.ibm.netdiver.browser.RemoteAppletSecurityParameters;
import COM.ibm.netdiver.browser.SecurityParameters;
import COM.ibm.netdiver.gui.GridBagUtil;
import COM.ibm.netdiver.util.MessageResourceBundle;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * アプレットのセキュリティを設定するダイアログ．
 */
public class SecurityDialog
extends Dialog
implements WindowListener, NdActions {
	/**
	 * Binds a SecurityParameters check number to its label and to the Checkbox built from that
	 * label. setSecurityParameters and refreshCheckbox reach each permission only through these
	 * elements.
	 */
	final class SecurityDialogElement{
		String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";

		/**
		 * The Checkbox starts unchecked and stays that way until refreshCheckbox finds parameters
		 * to copy in.
		 */
		public SecurityDialogElement(int check, String text) {
			this.check = check;
			this.text = text;
			this.checkbox = new Checkbox(text);
		}

		private int check; // SecurityParameters のチェック番号
		private String text; // ラベル文字列
		private Checkbox checkbox; // チェックボックス
		public int check() {
			return check;
		}
		public String text() {
			return text;
		}
		public Checkbox checkbox() {
			return checkbox;
		}
	}

	String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";
	/**
	 * The index order is the row order in checkboxPanel. Each entry's check number is the key read
	 * from or written to SecurityParameters.
	 */
	private SecurityDialogElement[] checks;
	private Panel checkboxPanel;
	private Panel buttonPanel;
	private Button okButton;
	private Button cancelButton;
	/**
	 * Every lookup passes an English text alongside the key, matching the table in
	 * SecurityDialogMessage.
	 */
	private MessageResourceBundle rb = MessageResourceBundle.getResource("COM.ibm.netdiver.app.res.SecurityDialogMessage");

	/**
	 * コンストラクタ．SecurityDialog を生成します．
	 */
	public SecurityDialog(Frame owner) {
		// The false argument makes the dialog modeless, so the owner frame stays usable while the
		// dialog is shown.
		super(owner, false);
		setTitle(rb.getFixedString("T_APPLETSECURITY", "Applet Security Setting"));
		// Registered on itself so that closing the window goes through exit, like Cancel.
		addWindowListener(this);

		// Every slot up to the array length must be filled, because the layout and both parameter
		// loops call checkbox() on each element and would throw on a null slot. Adding a check
		// means enlarging this size too.
		checks = new SecurityDialogElement[22];
		checks[0] = new SecurityDialogElement(NdSecurityManager.CHECK_Read, 
											  rb.getFixedString("CHK_R_LOCALFILE", "Read local file"));
		checks[1] = new SecurityDialogElement(NdSecurityManager.CHECK_Write,
											  rb.getFixedString("CHK_W_LOCALFILE", "Write local file"));
		checks[2] = new SecurityDialogElement(NdSecurityManager.CHECK_Delete,
											  rb.getFixedString("CHK_D_LOCALFILE", "Delete local file"));
		checks[3] = new SecurityDialogElement(NdSecurityManager.CHECK_PropertiesAccess,
											  rb.getFixedString("CHK_R_ALLSYSPROPERTIES", "Read all system properties"));
		checks[4] = new SecurityDialogElement(NdSecurityManager.CHECK_Connect,
											  rb.getFixedString("CHK_3RDHOSTPORT", "Connect to port on 3rd host"));
		checks[5] = new SecurityDialogElement(NdSecurityManager.CHECK_Link,
											  rb.getFixedString("CHK_L_DYNAMICLIB", "Load dynamic library"));
		checks[6] = new SecurityDialogElement(NdSecurityManager.CHECK_Exit,
											  rb.getFixedString("CHK_CALLSYSEXIT", "Call System.exit()"));
		checks[7] = new SecurityDialogElement(NdSecurityManager.CHECK_TopLevelWindow,
											  rb.getFixedString("CHK_W_POPUPWIN", "Create a popup window without a warning"));

		checks[8] = new SecurityDialogElement(NdSecurityManager.CHECK_Accept,
											  rb.getFixedString("CHK_ACCEPT", "Accept a socket connection"));
		checks[9] = new SecurityDialogElement(NdSecurityManager.CHECK_Access,
											  rb.getFixedString("CHK_ACCESS", "Modify the thread/thread group argument"));
		checks[10] = new SecurityDialogElement(NdSecurityManager.CHECK_AwtEventQueueAccess,
											   rb.getFixedString("CHK_A_EVTQUEUE", "Access to the AWT event queue"));
		checks[11] = new SecurityDialogElement(NdSecurityManager.CHECK_CreateClassLoader,
											   rb.getFixedString("CHK_CLASSLOADER", "Create a new class loader"));
		checks[12] = new SecurityDialogElement(NdSecurityManager.CHECK_Exec,
											   rb.getFixedString("CHK_EXEC", "Create a subprocess"));
		checks[13] = new SecurityDialogElement(NdSecurityManager.CHECK_Listen,
											   rb.getFixedString("CHK_LISTEN", "Wait for a connection request"));
		checks[14] = new SecurityDialogElement(NdSecurityManager.CHECK_MemberAccess,
											   rb.getFixedString("CHK_A_MEMBER", "Access members"));
		checks[15] = new SecurityDialogElement(NdSecurityManager.CHECK_Multicast,
											   rb.getFixedString("CHK_MULTICAST", "Use IP multicast"));
		checks[16] = new SecurityDialogElement(NdSecurityManager.CHECK_PackageAccess,
											   rb.getFixedString("CHK_A_PACKAGE", "Access the package"));
		checks[17] = new SecurityDialogElement(NdSecurityManager.CHECK_PackageDefinition,
											   rb.getFixedString("CHK_DEF_PACKAGE", "Define classes in the package"));
		checks[18] = new SecurityDialogElement(NdSecurityManager.CHECK_PrintJobAccess,
											   rb.getFixedString("CHK_A_PRINTJOB", "Initiate a print job request"));
		checks[19] = new SecurityDialogElement(NdSecurityManager.CHECK_SecurityAccess,
											   rb.getFixedString("CHK_A_SECURITY", "Operations for a security API action"));
		checks[20] = new SecurityDialogElement(NdSecurityManager.CHECK_SetFactory,
											   rb.getFixedString("CHK_SET_FACTORY", "Set socket/stream handler factory"));
		checks[21] = new SecurityDialogElement(NdSecurityManager.CHECK_SystemClipboardAccess,
											   rb.getFixedString("CHK_A_CLIPBOARD", "Access to the system clipboard"));

		checkboxPanel = new Panel();
		checkboxPanel.setLayout(new GridBagLayout());
		// Each checkbox goes in column 0 at row i, stretched horizontally with no vertical weight,
		// so rows keep their natural height.
		for (int i = 0; i < checks.length; i++) {
			GridBagUtil.constrain(checkboxPanel, checks[i].checkbox(), 0, i, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 0, 0, 0);
		}

		okButton = new Button(rb.getFixedString("B_OK", "Ok"));
		// The command strings "Ok" and "Cancel" must match the ones compared in implementActions,
		// or the button does nothing.
		okButton.addActionListener(new NdActionListener("Ok", this));
		cancelButton = new Button(rb.getFixedString("B_CANCEL", "Cancel"));
		cancelButton.addActionListener(new NdActionListener("Cancel", this));
		buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		setLayout(new GridBagLayout());
		// Row 0 holds the checkboxes, row 1 an empty panel weighted 1.0 both ways that takes up
		// all extra height, and row 2 the buttons, which keeps the buttons at the bottom.
		GridBagUtil.constrain(this, checkboxPanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0.0,0,0,0,0);

		GridBagUtil.constrain(this, new Panel(),0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,1.0,0,0,0,0);
		GridBagUtil.constrain(this, buttonPanel,0,2,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0.0,0,0,0,0);

		pack();
		// pack computes the preferred sizes first, then the window is forced to 400 by 600 at
		// (100, 100).
		setBounds(100, 100, 400, 600);
		// Runs last, because it needs every checkbox in checks to exist.
		refreshCheckbox();
	}

	/**
	 * Any action string other than "Ok" or "Cancel" is ignored. OK applies the settings before
	 * exit, so the refresh inside exit reads back what was just set.
	 */
	public void implementActions(String action) {
		if (action.equals("Ok")) {
			setSecurityParameters();
			exit();
		} else if (action.equals("Cancel")) {
			exit();
		}
	}

	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowClosing(WindowEvent e) {
		exit();
	}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}

	/**
	 * Hides the window, then reloads the checkboxes, so the next time the dialog is shown it
	 * reflects the manager's current state rather than abandoned edits. Focus then goes back to
	 * the owner frame.
	 */
	private void exit() {
		setVisible(false);
		refreshCheckbox();
		getParent().requestFocus();
	}

	/**
	 * Returns without change when no NdSecurityManager is installed. Otherwise the remote applet
	 * parameters are set first, then the local ones.
	 */
	private void setSecurityParameters() {
		SecurityManager security = System.getSecurityManager();
		if (security == null || !(security instanceof NdSecurityManager)) {
			return;
		}
		// Stays -1 if no element uses CHECK_Delete, and then the local applet update below is skipped.
		int deleteIndex = -1;
		// A fresh object is filled from every element in checks; checks not listed there keep
		// whatever the new object starts with.
		SecurityParameters sp = new RemoteAppletSecurityParameters();
		for (int j = 0; j < checks.length; j++) {
			sp.setCheck(checks[j].check(), checks[j].checkbox().getState());
			// If several elements used CHECK_Delete, the last one's index wins.
			if (checks[j].check() == NdSecurityManager.CHECK_Delete) {
				deleteIndex = j;
			}
		}
		((NdSecurityManager)security).setSecurityParameters(sp);

		// ローカルファイル削除の設定はローカルアプレットにも適用する
		if (deleteIndex != -1) {
			// The new local parameters get only CHECK_Delete (delete local file) from the dialog.
			sp = new LocalAppletSecurityParameters();
			sp.setCheck(checks[deleteIndex].check(), checks[deleteIndex].checkbox().getState());
			((NdSecurityManager)security).setSecurityParameters(sp);
		}
	}

	/**
	 * チェックボックスの値をセットアップします．
	 */
	private void refreshCheckbox() {
		// With no NdSecurityManager installed, the checkboxes keep their current states, which are
		// unchecked after construction.
		SecurityManager security = System.getSecurityManager();
		if (security == null || !(security instanceof NdSecurityManager)) {
			return;
		}
		// Reads the remote applet parameters. If the manager returns null, the checkboxes keep their current
		// states.
		SecurityParameters sp = ((NdSecurityManager)security).getSecurityParameters(NdSecurityManager.CATEGORY_REMOTEAPPLET);
		if (sp == null) {
			return;
		}
		for (int i = 0; i < checks.length; i++) {
			// Each checkbox is set from permit for its own check number, so the order of checks
			// does not affect the result.
			checks[i].checkbox().setState(sp.permit(checks[i].check()));
		}
	}
}
