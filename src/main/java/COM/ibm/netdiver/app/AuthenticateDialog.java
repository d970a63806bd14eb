/*
 * Shows a modal prompt for a user ID and password and hands the answer to a thread that waits for
 * it. The constructor lays out a heading with the protected path, the two fields and the buttons.
 * Ok, and Enter in the password field, store the typed values, while Cancel stores an
 * Authentication with null fields. Either action hides the dialog, wakes a thread blocked in
 * authentication() and disposes the window. authentication() waits on the same monitor until a
 * result exists.
 */
package COM.ibm.netdiver.app;

import COM.ibm.netdiver.gui.GridBagPanel;
import COM.ibm.netdiver.net.Authentication;
import COM.ibm.netdiver.util.MessageResourceBundle;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * This class is used to prompt the user for a User ID and Password.
 */
public class AuthenticateDialog extends Dialog implements NdActions, FocusListener {
    String stupid_way ="(c) Copyright IBM Corp.  1997.  All rights reserved.";

    private TextField          userid      = new TextField(16);
    private TextField          password    = new TextField(16);
    private Button             button_OK;
    private Button             button_Cancel;
    private Authentication     authentication;
    /**
     * Each text lookup passes a key plus an English default for that label.
     */
    private MessageResourceBundle rb = MessageResourceBundle.getResource(
                                         "COM.ibm.netdiver.app.res.AuthenticateDialogMessage");
    public AuthenticateDialog(Frame parent, String realm, String path) {
        super(parent, true);
        setTitle(rb.getFixedString("T_AUTH", "User Authentication Required"));
        // Masks the typed password with '*' characters.
        password.setEchoChar('*');
        // The dialog listens to its own focus events so that focusGained can move focus into the
        // password field.
        addFocusListener(this);

        button_OK = new Button(rb.getFixedString("B_OK", "Ok"));
        button_Cancel = new Button(rb.getFixedString("B_CANCEL", "Cancel"));
        // One listener is shared, so Enter in the password field acts exactly like the Ok button.
        NdActionListener ok = new NdActionListener("Ok", this);
        button_OK.addActionListener(ok);
        password.addActionListener(ok);
        button_Cancel.addActionListener(new NdActionListener("Cancel", this));

        GridBagPanel p = new GridBagPanel();
        p.setRowWeight(1.0);

        p.setItemSize(2, 1);
        p.add(new Label(path + rb.getFixedString("L_PROTECTED", " is protected."),
               Label.CENTER), GridBagPanel.HORZ, 1.0D);
        p.newLine();

        p.setItemSize(1, 1);
        p.add(new Label(rb.getFixedString("L_USERID", "User ID"),
              Label.RIGHT), GridBagPanel.NONE, 1.0D);
        p.add(userid, GridBagPanel.HORZ, 1.0D);
        p.newLine();

        p.add(new Label(rb.getFixedString("L_PASSWORD", "Password"),
              Label.RIGHT), GridBagPanel.NONE, 1.0D);
        p.add(password, GridBagPanel.HORZ, 1.0D);

        add("North", p);
        Panel pp = new Panel();
        pp.setLayout(new FlowLayout());
        pp.add(button_OK);
        pp.add(button_Cancel);
        add("South",  pp);

        pack();
    }
    /**
     * Synchronized because notify() needs this object's monitor, the same one authentication()
     * waits on.
     */
    public synchronized void implementActions(String actionName) {
        if (actionName.equals("Ok"))
            authentication = new Authentication(userid.getText(),
                                                password.getText());
        else
           authentication = new Authentication(null, null);
        //pop down
        setVisible(false);
        // If no thread is waiting yet, the field is already set, so a later authentication() call
        // returns at once without waiting.
        notify();
        this.dispose();
    }
    /**
     * Runs only when focus lands on the dialog itself rather than on one of its fields or buttons,
     * and then puts the cursor in the password field.
     */
    public void focusGained(FocusEvent event) {
        if (!(event.getSource() instanceof TextField) && !(event.getSource() instanceof Button))
            password.requestFocus();
    }
    public void focusLost(FocusEvent event) {
    }
    /**
     * Blocks until implementActions has stored a result. An interrupt is swallowed, and the
     * current value, possibly still null, is returned.
     */
    public synchronized Authentication authentication() {
        if (authentication == null)
            try {
                wait();
            } catch (InterruptedException e) { }
        return authentication;
    }
    public void setUserID(String userid) {
        this.userid.setText(userid);
    }
}
