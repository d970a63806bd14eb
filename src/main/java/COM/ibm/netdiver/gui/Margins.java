package COM.ibm.netdiver.gui;

/**
 * an interface which maintains page margin info in 4 directions
 * 
 */
public interface Margins {
    /** This field is just putting version information into the object file. */
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    /** returns top margin */
    public int topMargin();
    /** returns bottom margin */
    public int bottomMargin();
    /** returns left margin */
    public int leftMargin();
    /** returns right margin */
    public int rightMargin();

    /** set the top margin */
    public void setTopMargin(int a_margin);
    /** set the bottom margin */
    public void setBottomMargin(int a_margin);
    /** set the left margin */
    public void setLeftMargin(int a_margin);
    /** set the right margin */
    public void setRightMargin(int a_margin);
    
    /** set all margins empty */
    public void setEmptyMargin();
    /** set all margins the default */
    public void setDefaultMargin();
};
