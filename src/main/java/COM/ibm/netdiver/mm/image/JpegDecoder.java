/*
 * Decodes JPEG data through native methods from a library loaded when the class initializes;
 * width, height and pix are assigned nowhere in Java, so readHeader must set the size and readBody
 * fill pix, which decode then wraps in a MemoryImageSource.
 */
package COM.ibm.netdiver.mm.image;

import java.awt.image.MemoryImageSource;
import java.io.IOException;
import java.io.InputStream;

public final class JpegDecoder {

	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";

	private InputStream is;
	private ImageData data;

	private int width, height, pix[];
	private int cinfo, destmgr, errmgr;

	static final int INPUT_BUF_SIZE = 4096;
	private byte inbuf[];

	static {
		System.loadLibrary("djpeglib");
	}

    public JpegDecoder(InputStream is, ImageData data) {
    	this.is = is;
    	this.data = data;
    	data.setStatus(ImageData.ST_NO_IMAGE);
    }

	private native void readHeader(InputStream is) throws Exception;

	private native void readBody() throws Exception;

	/**
	 * Any exception sets ST_INVALID and is rethrown as an IOException without its cause.
	 */
	public void decode() throws IOException {
		try {
	       	inbuf = new byte[INPUT_BUF_SIZE];
    		readHeader(is);
    		data.setSize(width, height);
    		pix = new int[width * height];
    		readBody();
			MemoryImageSource source = new MemoryImageSource(width, height, pix, 0, width);
			data.addImage(source);
			data.setStatus(ImageData.ST_COMPLETED);
       	} catch (Exception e) {
	       	data.setStatus(ImageData.ST_INVALID);
	       	throw new IOException();
      	}
	}
}
