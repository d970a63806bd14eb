/*
 * Push button built on Canvas3D: it is drawn raised, dented while the mouse is pressed, and raised
 * again on release, when registered ActionListeners get an ACTION_PERFORMED event whose command is
 * the label text. It listens to its own mouse and component events, and on resize it centres the
 * label by setting the indent.
 */
package COM.ibm.netdiver.gui;

import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * 3D Button Component.
 */
public class Button3D
extends Canvas3D
implements MouseListener,
ComponentListener {
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	ActionListener actl;
	
	public Button3D() {
		addMouseListener(this);
		addComponentListener(this);
		setOverturn(true);
	}
	
	public Button3D(String text) {
		this();
		setText(text);
	}
	
	public void addActionListener(ActionListener l) {
		// AWTEventMulticaster chains listeners, so the single actl field fans each event out to
		// all of them.
		actl = AWTEventMulticaster.add(actl, l);
	}
	
	public void removeActionListener(ActionListener l) {
		actl = AWTEventMulticaster.remove(actl, l);
	}
	
	public void mouseClicked(MouseEvent evt) {
	}
	
	public void mousePressed(MouseEvent evt) {
		setOverturn(false);
	}
	
	/**
	 * Fires on every release this component receives, including one after the pointer has left it.
	 */
	public void mouseReleased(MouseEvent evt) {
		setOverturn(true);
		if (actl != null) {
			actl.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
				text()));
		}
	}
	
	public void mouseEntered(MouseEvent evt) {
	}
	
	public void mouseExited(MouseEvent evt) {
	}
	
	public void componentResized(ComponentEvent evt) {
		Dimension size = getSize();
		if (text() != null && fm() != null) {
			// Centring example: a width of 100 and a text 40 pixels wide give indent 30.
			setIndent((size.width - fm().stringWidth(text())) / 2);
		}
	}
	
	public void componentMoved(ComponentEvent evt) {
	}
	
	public void componentShown(ComponentEvent evt) {
	}
	
	public void componentHidden(ComponentEvent evt) {
	}
	
}
