package COM.ibm.netdiver.mm;

import COM.ibm.netdiver.util.Char;

import java.util.Hashtable;

/**
 * A content type is similar to a MIME type. For the moment, let's keep 
 * this as simple as possible.
 */
public final class ContentType {

  String stupid_way = "(c) Copyright Sample Vendor.  1997.  All rights reserved.";

  private String string;
  private int length;
  
	String primaryType;
	String subType;

	private static final String PT_audio = "audio";	
	private static final String PT_image = "image";	
	private static final String PT_text = "text";	
	private static final String PT_www = "www";	
		
	private static final String ST_basic = "basic";
	private static final String ST_bmp = "bmp";
	private static final String ST_gif = "gif";
	private static final String ST_html = "html";
	private static final String ST_jpeg = "jpeg";
	private static final String ST_mime = "mime";
	private static final String ST_plain = "plain";
	private static final String ST_x_wav = "x-wav";	

  /**
   * Parse a content type string of the form "type/subtype".
   */
  public ContentType(String content) throws MalformedContentTypeException {
    this.string = content;
    // A null content string throws NullPointerException here, before parse() runs.
    this.length = content.length();
      parse(0);
  }

  
    public ContentType(String primaryType, String subType) {
    	this.primaryType = primaryType;
    	this.subType = subType;
    
    
    }
		/**
		 * Returns a String corresponding to the Primary Type.
		 */
	 public String getPrimaryTypeString(){
		return primaryType;
		}
		/**
		 * Returns a String corresponding to the Sub Type. 
		 */
	 public String getSubTypeString(){ 
		return subType;
		}
   /**
    * Returns the content type as "primary/sub".
    */
    public String getContentTypeString() {
    
			// String.valueOf turns a null primary type into "null"; a null subtype is appended the
			// same way.
			return new StringBuffer(String.valueOf(getPrimaryTypeString())).append('/').append(getSubTypeString())
				.toString();

    }
    
   /**
    * toString() for printing purpose.
    */
    public String toString() {    
		 return getContentTypeString();
      }

  // Determine number of characters following the starting point which are "token" characters.
  private int advance(int pos) {
    
    while (pos < length && Char.istoken(string.charAt(pos)))
      pos++;

    return pos;
  }

  // Parse the string.
  private int parse(int pos) throws MalformedContentTypeException {
    int start = pos;
    // Handle "type"
    pos = advance(pos);
    // Parsing begins at 0, so size is both the length of the type and the index of the character
    // just after it.
    int size = pos - start;
		// The subtype is scanned from just after the separator; with "text/html" size is 4, and
		// subTypeEnd is 9.
		int subTypeEnd = advance (size+1);
    // Handle "/"
    if (pos - start > 0 && pos < length && string.charAt(pos) == '/' && subTypeEnd - size - 1 > 0) {
		primaryType = string.substring(start, size);
		subType = string.substring(size+1, subTypeEnd);
    } else
      throw new MalformedContentTypeException();
      
    return pos;
  }
	
	private static Hashtable predef = new Hashtable();	
	/**
	 * Content types of known file extensions.
	 */
	static {
		// Extension keys are lower case, matching the lowercasing done in find().
		predef.put("au", new ContentType(PT_audio,ST_basic));
		predef.put("bmp", new ContentType(PT_image,ST_bmp));
		predef.put("gif", new ContentType(PT_image,ST_gif));
		predef.put("htm", new ContentType(PT_text,ST_html));
		predef.put("html",new ContentType(PT_text,ST_html));
		predef.put("jpeg",new ContentType(PT_image,ST_jpeg));
		predef.put("jpg",new ContentType(PT_image,ST_jpeg));
		predef.put("mime",new ContentType(PT_www,ST_mime));
		predef.put("txt",new ContentType(PT_text,ST_plain));
		predef.put("wav",new ContentType(PT_audio,ST_x_wav));
		}
	/**
	 * Find the content type for the extension of a file name.
	 *
	 */
	public static ContentType find(String fileName) {
		ContentType type = null;
		// With no dot, the text after the last '/' is used as the extension; a name with neither
		// returns null, as does an unknown extension.
		int dot = fileName.lastIndexOf('.');
		if(dot == -1) dot = fileName.lastIndexOf('/');
		// A dot at position 0 is not taken as an extension, so ".gif" alone gives null.
		if(dot > 0) {
			String ext = fileName.substring(dot+1).toLowerCase();
			type =(ContentType)predef.get(ext);
		}
	return type;
	}
	
}
