/*
 * Canvas that fills its background inside a 3D frame thick pixels wide, raised when overturn is
 * true and dented otherwise. An optional one-line text is drawn twice, one pixel apart, for an
 * embossed look. Every setter stores its value and repaints at once through paint(getGraphics()).
 * The preferred and minimum sizes keep the current width and take their height from the font
 * metrics.
 */
package COM.ibm.netdiver.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class Canvas3D
extends Canvas {
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	private String text;
	private FontMetrics fm;
	private Color bright;
	private Color dark;
	private Color background;
	private int indent;
	private int thick;
	private boolean overturn;
	
	public Canvas3D() {
		setDefault();
	}
	
	public void paint(Graphics g) {
		// Nothing is drawn until the component is valid, so setters called before layout return
		// here before g is used.
		if (isValid()) {
			g.setColor(background);
			g.fillRect(thick, thick, getSize().width - thick * 2,
					getSize().height - thick * 2);
			if (overturn) {
				GraphicUtil.fillFrame(g, background, 0, 0, getSize().width, getSize().height,
									thick, true);
			} else {
				GraphicUtil.fillDentFrame(g, background, 0, 0, getSize().width, getSize().height,
									thick, true);
			}
			if (text != null) {
				g.setFont(fm.getFont());
				// The offset copy goes first at +1,+1 and the main text on top; bright and dark
				// swap between the raised and dented looks.
				g.setColor(overturn?bright:dark);
				// The baseline sits at the full font height, not at the ascent.
				g.drawString(text, indent + 1, fm.getHeight() + 1);
				g.setColor(overturn?dark:bright);
				g.drawString(text, indent, fm.getHeight());
			}
		}
	}
	
	/**
	 * Skips AWT's default clear of the background and paints straight over it.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	
	public Dimension getPreferredSize() {
		// Height is font height plus twice the max descent; for example, 18 and 4 give 26.
		return new Dimension(getSize().width, fm.getHeight() + fm.getMaxDescent() * 2);
	}
	
	public Dimension getMinimumSize() {
		return new Dimension(getSize().width, fm.getHeight() + fm.getMaxDescent() * 2);
	}
	
	public void setDefault() {
		// Defaults: plain 15-point Serif, grey 147 background, indent 10, a 3-pixel frame, and the
		// dented look.
		fm = getFontMetrics(new Font("Serif", Font.PLAIN, 15));
		text = null;
		bright = Color.white;
		dark = Color.black;
		background = new Color(147, 147, 147);
		indent = 10;
		thick = 3;
		overturn = false;
	}
	
	public void setBackgroundColor(Color c) {
		background = c;
		paint(getGraphics());
	}
	
	public void setTextColor(Color bright, Color dark) {
		this.bright = bright;
		this.dark = dark;
		paint(getGraphics());
	}
	
	public void setTextFont(Font font) {
		fm = getFontMetrics(font);
		paint(getGraphics());
	}
	
	public void setText(String text) {
		this.text = text;
		paint(getGraphics());
	}
	
	public void setIndent(int indent) {
		this.indent = indent;
		paint(getGraphics());
	}
	
	public void setThick(int thick) {
		this.thick = thick;
		paint(getGraphics());
	}
	
	public void setOverturn(boolean overturn) {
		this.overturn = overturn;
		paint(getGraphics());
	}
	
	public String text() {
		return text;
	}
	
	public FontMetrics fm() {
		return fm;
	}
	
	public int indent() {
		return indent;
	}
	
	public int thick() {
		return thick;
	}
	
	public boolean overturn() {
		return overturn;
	}
	
	public Color bright() {
		return bright;
	}
	
	public Color dark() {
		return dark;
	}
	
	public Color background() {
		return background;
	}
	
}
