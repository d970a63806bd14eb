/*
 * Wraps GifDecoder as a content handler: initialize builds an empty ImageData and a decoder over
 * the stream, and getContent runs the decode and returns that ImageData, whose status shows
 * whether decoding succeeded.
 */
package COM.ibm.netdiver.mm.content.image;

import COM.ibm.netdiver.mm.ContentHandler;
import COM.ibm.netdiver.mm.image.GifDecoder;
import COM.ibm.netdiver.mm.image.ImageData;
import COM.ibm.netdiver.net.UserClient;

import java.io.IOException;
import java.io.InputStream;

/**
 * Content handler that decodes GIF images into ImageData.
 */
public final class gif extends ContentHandler {
	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";
	
	private ImageData data;
	
	private GifDecoder decoder;		// GIF decoder

	/**
	 * The client is not used; this forwards to the one-argument form.
	 */
	public void initialize(InputStream in, UserClient client) {
		initialize(in);
	}

	public void initialize(InputStream in) {
		super.initialize(in);
		data = new ImageData();	//Image Data Object
      	decoder = new GifDecoder(in, data);
	}

	public Object getContent() throws IOException {
		run();
		return data;
	}

	public void run() throws IOException {
		decoder.decode();
	}
}
