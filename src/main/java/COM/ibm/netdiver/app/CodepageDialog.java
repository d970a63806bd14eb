/*
 * Lets the user choose the character encoding applied to documents, from a list of readable names.
 * Two parallel arrays pair each list position with a display name and an encoding identifier, and
 * that identifier is what UserClient stores. The constructor fills the list and preselects the
 * entry whose identifier equals the client's current codepage. Ok writes the selected identifier
 * back to the client. Ok, Cancel and closing the window all end in exit().
 */
package COM.ibm.netdiver.app;

import COM.ibm.netdiver.gui.GridBagUtil;
import COM.ibm.netdiver.net.UserClient;
import COM.ibm.netdiver.util.MessageResourceBundle;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * WindowListener is implemented only to react to the close box; every other window handler is
 * empty.
 */
public class CodepageDialog extends Dialog implements WindowListener, NdActions {
    String stupid_way ="(c) Copyright IBM Corp.  1997.  All rights reserved.";
    // NOTE: cpNames[] and cpValues[] must be in synch
    private static final String cpNames[] = {
                        "ISO Latin-1", "ISO Latin-2", "ISO Latin-3", "ISO Latin-4", "ISO Latin/Cyrillic", 
                        "ISO Latin/Arabic", "ISO Latin/Greek", "ISO Latin/Hebrew", "ISO Latin-5", 
                        "Big 5 Traditional Chinese", "CNS 11643 Traditional Chinese", 
                        "Windows Eastern Europe / Latin-2", "Windows Cyrillic", "Windows Western Europe / Latin-1", "Windows Greek", 
                        "Windows Turkish", "Windows Hebrew", "Windows Arabic", "Windows Baltic", "Windows Vietnamese", "PC Original", 
                        "PC Greek", "PC Baltic", "PC Latin-1", "PC Latin-2", 
                        "PC Cyrillic", "PC Turkish", "PC Portuguese", "PC Icelandic", 
                        "PC Hebrew", "PC Canadian French", "PC Arabic", "PC Nordic", 
                        "PC Russian", "PC Modern Greek", "Windows Thai", "Japanese EUC",
                        "GB2312-80 Simplified Chinese", "JIS", 
                        "KSC5601 Korean", "Macintosh Arabic", "Macintosh Latin-2", "Macintosh Croatian", 
                        "Macintosh Cyrillic", "Macintosh Dingbat", "Macintosh Greek", "Macintosh Hebrew", 
                        "Macintosh Iceland", "Macintosh Roman", "Macintosh Romania", "Macintosh Symbol",
                        "Macintosh Thai", "Macintosh Turkish", "Macintosh Ukraine", "PC and Windows Japanese",
                        "Standard UTF-8"};
    /**
     * Entry i names the encoding listed as cpNames[i]. The loops in this class index both arrays
     * with the same index, bounded by cpNames.length.
     */
    private static final String cpValues[] = {
                        "8859_1", "8859_2", "8859_3", "8859_4", "8859_5", "8859_6", "8859_7", "8859_8", "8859_9", 
                        "Big5", "CNS11643", 
                        "Cp1250", "Cp1251", "Cp1252", "Cp1253", "Cp1254", "Cp1255", "Cp1256", "Cp1257", "Cp1258", 
                        "Cp437", "Cp737", "Cp775", "Cp850", "Cp852", "Cp855", "Cp857", "Cp860", 
                        "Cp861", "Cp862", "Cp863", "Cp864", "Cp865", "Cp866", "Cp869", 
                        "Cp874", "EUCJIS", "GB2312", "JIS", "KSC5601", "MacArabic", 
                        "MacCentralEurope", "MacCroatian", "MacCyrillic", "MacDingbat", "MacGreek", "MacHebrew", "MacIceland", "MacRoman", 
                        "MacRomania", "MacSymbol", "MacThai", "MacTurkish", "MacUkraine", "SJIS", "UTF8"};
    private MessageResourceBundle rb = MessageResourceBundle.getResource("COM.ibm.netdiver.app.res.CodepageDialogMessage");
    private List list;
    /**
     * The client whose codepage is read when the dialog opens and written on Ok.
     */
    private UserClient userClient;

    public CodepageDialog(Frame parent, UserClient userClient) {
        // Non-modal, so the constructor and show do not block the caller; the result reaches the
        // client only through implementActions.
        super(parent, false);
        setTitle(rb.getFixedString("T_CODEPAGE", "Document Codepage Setting"));
        addWindowListener(this);
        setLayout(new GridBagLayout());
        this.userClient = userClient;

        // Ten visible rows, with only a single selection allowed.
        list = new List(10, false);
         for (int i=0; i < cpNames.length; i++) 
             list.addItem(cpNames[i]);

        Button b = new Button(rb.getFixedString("B_OK", "Ok"));
        b.addActionListener(new NdActionListener("Ok", this));
        Button cancel = new Button(rb.getFixedString("B_CANCEL", "Cancel"));
        cancel.addActionListener(new NdActionListener("Cancel", this));
        Panel p = new Panel();
        p.setLayout(new FlowLayout());
        p.add(b);
        p.add(cancel);

        GridBagUtil.constrain(this, list, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 0, 0, 0);
        GridBagUtil.constrain(this, p,  0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 2.0, 0, 0, 0, 0);
        // pack() runs first, then setBounds replaces the packed size and places the dialog at
        // 100,100.
        this.pack();

        // Height of ten list rows plus room for the buttons
        this.setBounds(100,100, 400, list.getPreferredSize(10).height+70);
        // Traverse the array to select the current codepage
        int i=0;
        // Finds the position of the current codepage. For example, "Cp1252" stops the loop at i =
        // 13, which selects "Windows Western Europe / Latin-1". When nothing matches, i ends at
        // cpNames.length, one past the last entry.
        for (i=0; i < cpNames.length; i++) {
            if (userClient.getCodepage().equals(cpValues[i])) break;
        }
        list.select(i);

    } // constructor

    /**
     * "Ok" and "Cancel" are the action names given to the two button listeners in the constructor.
     */
    public void implementActions(String actionName) {
        if (actionName.equals("Ok")) {
            // getSelectedIndex() returns -1 when nothing is selected; the codepage then stays.
            if (list.getSelectedIndex() >= 0)
                userClient.setCodepage(cpValues[list.getSelectedIndex()]);
            exit();
        } else if (actionName.equals("Cancel")) 
            exit();
    } // implementActions

    /**
     * An AWT dialog does not hide on its own when the close box is pressed, so closing is routed
     * to exit().
     */
    public void windowClosing(WindowEvent e) {
        exit();
    } //windowClosing

    /**
     * Returns focus to the parent frame before the dialog is released.
     */
    private void exit() {
        setVisible(false);
        getParent().requestFocus();
        this.dispose();
    } // exit

    // Simply methods to implement WindowListener interface
    public void windowActivated(WindowEvent e) {}
    /**
     * No-op handlers, present only to satisfy WindowListener.
     */
    public void windowClosed(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
}
