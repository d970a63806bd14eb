/*
 * Panel that lays out components in rows with a GridBagLayout, using one constraints object as a
 * cursor. add places a component in the current cell and moves one column right, and newLine goes
 * back to column 0 of the next row. Item size, row weight, fill and weight stay in effect until
 * changed. After done() clears the layout and constraints, add, newLine, setItemSize and
 * setRowWeight can no longer be used.
 */
package COM.ibm.netdiver.gui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

public class GridBagPanel extends Panel {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
  private GridBagLayout  layout = new GridBagLayout();
  private GridBagConstraints  gb;

  public static final int NONE = GridBagConstraints.NONE;
  public static final int HORZ = GridBagConstraints.HORIZONTAL;

  public GridBagPanel() {
    setLayout(layout);
    gb = new GridBagConstraints();
    gb.gridx = gb.gridy = 0;
  }

  public void setItemSize(int w, int h) {
    gb.gridwidth = w;
    gb.gridheight = h;
  }

  public void setRowWeight(double weight) {
    gb.weighty = weight;
  }

  public void add(Component comp, int fill, double weight) {
    gb.weightx = weight;
    gb.fill = fill;
    // GridBagLayout stores a copy of the constraints, so advancing gridx afterwards does not move
    // components already placed.
    layout.setConstraints(comp, gb);
    add(comp);

    gb.gridx++;
  }

  public void done() {
    gb = null;
    layout = null;
  }

  public void newLine() {
    gb.gridx = 0;
    gb.gridy++;
  }
}
