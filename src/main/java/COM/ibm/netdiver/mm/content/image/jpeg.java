/*
 * Wraps JpegDecoder as a content handler in the same way as the GIF handler: initialize prepares
 * the ImageData and decoder, and getContent decodes and returns the ImageData.
 */
package COM.ibm.netdiver.mm.content.image;

import COM.ibm.netdiver.mm.ContentHandler;
import COM.ibm.netdiver.mm.image.ImageData;
import COM.ibm.netdiver.mm.image.JpegDecoder;
import COM.ibm.netdiver.net.UserClient;

import java.io.IOException;
import java.io.InputStream;

public final class jpeg extends ContentHandler {
	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";
	
	private ImageData data;
	
	private JpegDecoder decoder;		// JPEG decoder

	public void initialize(InputStream in, UserClient client) {
		initialize(in);
	}

	public void initialize(InputStream in) {
		super.initialize(in);
		data = new ImageData();
		// Creating a JpegDecoder first loads its native library, and an UnsatisfiedLinkError from
		// that load is caught here.
		try {
	      	decoder = new JpegDecoder(in, data);
	    } catch (UnsatisfiedLinkError e) {
	    }
	}

	public Object getContent() throws IOException {
		run();
		return data;
	}

	public void run() throws IOException {
		decoder.decode();
	}
}
