/*
 * Checked exception for malformed image data; GifDecoder throws it and its decode turns it into
 * ST_INVALID.
 */
package COM.ibm.netdiver.mm.image;

public class InvalidImageFormatException extends Exception
{
	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";
	
    public InvalidImageFormatException() {}

    public InvalidImageFormatException(String s) {
        super(s);
    }
}
