package COM.ibm.netdiver.gui;

import java.awt.Font;

/**
 * a class that represents text style informations.
 * This class is likely to be a faster equality checking class.
 * These informations would include font family, font size, text color, background color,
 * and any other font attributes that would be able to be reflected to text drawing.
 * 
 */
public class TextStyle {
    /** This field is just putting version information into the object file. */
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    /** constant of default font style */
    public final static int DEFAULT_FONT_STYLE= Font.PLAIN;
    /** constant of default font name index */
    public final static int DEFAULT_FONT_NAME_INDEX= 0;
    /** constant of default font size index */
    public final static int DEFAULT_FONT_SIZE_INDEX= 2;
    /** constant of default script */
    public final static int DEFAULT_FONT_SCRIPT= 0;
    /** constant of fixed font name index */
    public final static int FIXED_FONT_NAME_INDEX= 1;
    /** array of font sizes */
    public static int FONTSIZE[] = {8, 12, 14, 16, 20, 24, 28, 34};
    /** array of font family names */
    public static String FONTNAME[] = {"Serif", "MonoSpaced", "Dialog"};

    /** constant that represents normal script */
    public final static int NORMAL= 0;
    /** constant that represents superscript */
    public final static int SUPERSCRIPT= 1;
    /** constant that represents subscript */
    public final static int SUBSCRIPT= 2;

    /** attributes built as a bit pattern */
    protected int attribute;
    
    /*
     *  class values
     */
    
    /** set font style */
    public final synchronized void setFontStyle(int new_value) {
    	// new_value is ORed in unmasked, so a value above 15 would spill into the next field; the
    	// other setters are the same.
    	attribute &= ~0xf;
        attribute |= new_value;
    }
    /** set font size index */
    public final synchronized void setFontSizeIndex(int new_value) {
        attribute &= ~0xf0;
        attribute |= (new_value << 4);
    }
    /** set font name index */
    public final synchronized void setFontNameIndex(int new_value) {
        attribute &= ~0xf00;
        attribute |= (new_value << 8);
    }
    /** set script option */
    public final synchronized void setScript(int new_value) {
    	attribute &= ~0xf000;
        attribute |= (new_value << 12);
    }
    /** set option */
    public final synchronized void setOption(int new_value) {
        attribute &= ~0xf0000;
        attribute |= (new_value << 16);
    }
    /*
     * constructors
     */
    /** Create a new text style */
    public TextStyle() {
        // Option and the flag bits keep their initial zero.
        this.setFontStyle(DEFAULT_FONT_STYLE);
        this.setFontNameIndex(DEFAULT_FONT_NAME_INDEX);
        this.setFontSizeIndex(DEFAULT_FONT_SIZE_INDEX);
        this.setScript(DEFAULT_FONT_SCRIPT);
    }
    /** Copy the given text style */
    public TextStyle(TextStyle a_style) {
        this.attribute= a_style.attribute;
    }
    /**
     * compare this to the given style Order: fontStyle(), fontSizeIndex(), fontNameIndex(), script()
     * @param a_style        compared style
     */
    public boolean equals(TextStyle a_style) {
        // Style, size, name, script, option and all three flags must all match, since the whole
        // int is compared.
        if (attribute != a_style.attribute) {
            return false;
        }

        return true;
    }

    /*
     * get class values
     */
    public final int fontStyle() {
        return attribute & 0x0f;
    }
    public final int fontSizeIndex() {
        return (attribute >> 4) & 0x0f;
    }
    public final int fontNameIndex() {
        return (attribute >> 8) & 0x0f;
    }
    public final int script() {
        return (attribute >> 12) & 0x0f;
    }
    public final int option() {
        return (attribute >> 16) & 0x0f;
    }
    public final boolean underline() {
        return (attribute & 0x100000) == 0 ? false : true;
    }
    public final boolean strike() {
        return (attribute & 0x200000) == 0 ? false : true;
    }
    public final boolean colored() {
        return (attribute & 0x400000) == 0 ? false : true;
    }
    /*
     * set attribute values
     */
    public final void setUnderline(boolean new_value) {
    	attribute &= ~0x100000;
        attribute |= new_value ? 0x100000 : 0;
    }
    public final void setStrike(boolean new_value) {
        attribute &= ~0x200000;
        attribute |= new_value ? 0x200000 : 0;
    }
    public final void setColored(boolean new_value) {
        attribute &= ~0x400000;
        attribute |= new_value ? 0x400000 : 0;
    }

    /** return state of this object. This method is for debug */
    public String toString() {
        // Indexes are not checked, so a size index above 7 or a name index above 2 throws here.
        Font f= new Font(FONTNAME[this.fontNameIndex()], this.fontStyle(), FONTSIZE[this.fontSizeIndex()]);

        String s;

        s= "";
        if (this.script() != 0)
            s= s + " script[" + this.script() + "]";
        // Colored is not shown in this string.
        if (this.option() != 0)
            s= s + " option[" + this.option() + "]";
        if (this.underline())
            s= s + " underline";
        if (this.strike())
            s = s + " strike";

        return f.toString() + s;
    }
};
