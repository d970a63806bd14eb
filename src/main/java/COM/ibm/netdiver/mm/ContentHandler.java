package COM.ibm.netdiver.mm;

import COM.ibm.netdiver.net.UserClient;
import COM.ibm.netdiver.util.ByteBuffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * ContentHandler is the base class that returns an object for the given content.
 * <P>
 * The client application retrieves content in the form of an object
 * through the method <code>getContent()</code>. By default it returns
 * the result of <code>getEntireContent()</code>, the content as a byte array.
 *
 * ContentHandler takes an InputStream object as its input.
 * The ContentHandlerFactory creates the actual ContentHandler subclass
 * to handle the content.
 * <P>
 *
 * @see         ContentHandlerFactory
 */

 
public class ContentHandler {

  String stupid_way = "(c) Copyright Sample Vendor.  1997.  All rights reserved.";

  /**
   * constructor
   */
  public ContentHandler() {
  }

  /**
   * constructor
   * @param in InputStream
   */
  public ContentHandler(InputStream in) {

    initialize(in);
  }

  /**
   * constructor
   * @param in InputStream
   * @param uc UserClient
   */
  public ContentHandler(InputStream in, UserClient uc) {

    initialize(in, uc);
  }

  // all objects must support methods that can be used to initialize the instance.
  // (Mainly initialize the InputStream in and the UserClient userClient)
  protected InputStream in;
  protected UserClient userClient;



  // first method of interface
  /**
   * Initialize an instance of a particular ContentHandler implementation.
   * Typically, the implementation MAY save off the passed parameters as
   * instance variables for later use.
   *
   * @param in An InputStream object holding the retrieved content.
   */
  public void initialize(InputStream in) {
  
    this.in = in;
  }

  /**
   * Initialize an instance of a particular ContentHandler implementation.
   * Typically, the implementation MAY save off the passed parameters as
   * instance variables for later use.
   *
   * @param in An InputStream object holding the retrieved content.
   * @param uc An UserClient (this might be used if a ContentHandler needs to start further fetches)
   */
  public void initialize(InputStream in, UserClient uc) {
  
    this.in = in;
    this.userClient = uc;
  }

  protected byte[] entireBuffer;
  private long total;
  private int count;
  private int pos;
  private byte buf[] = new byte[1024];
  private int unreadBuffer = -1;



  // methods which return an object
  /**
   * Obtain an object for the content.
   * By default the whole content is returned as a byte array.
   *
   * @exception IOException
   * @return Object - an object instance for the content
   * @see ContentHandlerFactory
   */
  public Object getContent() throws IOException {

    return getEntireContent();
  }



  /**
   * Return the InputStream object that is registered with the original 
   * ContentHandler object.
   * This method may be useful for troubleshooting individual ContentHandler 
   * implementations.
   *
   * @return the InputStream object which is registered with 
   *        the original ContentHandler.
   */
  public final InputStream getInputStream() {
    return in;
  }
  /**
   * Close the <code>InputStream</code> object that the ContentHandler has. 
   * However, <code>getContent()</code>, <code>getEntireContent()</code> methods
   * can still be used to take data from the internal buffer
   * filled at the original read before the <code>InputStream</code> is closed.
   * 
   * @exception IOException an error occurred while closing the InputStream.
   */
  public final void close() throws IOException {
    
    in.close();
  }


  public final long total() {
    return total;
  }

  /**
   * Returns the next byte as 0..255, or -1 at end of stream; a byte pushed back by unread() is
   * handed out first, before the buffer.
   */
  protected final int read() throws IOException {
    if(unreadBuffer>=0){
      int b = unreadBuffer;
      unreadBuffer = -1;
      return b;
    }
    // The buffer is refilled only when every byte read so far has been consumed, and total counts
    // only the bytes actually received from the stream.
    if (pos >= count) {
      pos = 0;
      count = in.read(buf, 0, buf.length);
      // On end of stream the buffer is dropped and the stream closed, so any further read() that
      // reaches this refill fails on the null buffer.
      if (count <= 0) {
	buf = null;
	in.close();
	return -1;
      }
      total += count;
    }
    // Masking with 0xff keeps bytes 0x80..0xff positive, so a byte of 0xff comes back as 255 and
    // cannot be mistaken for -1.
    return buf[pos++] & 0xff;
  }
  /**
   * Only one byte of push-back is held; a second unread() before the next read() throws an
   * IOException.
   */
  protected final void unread(int i) throws IOException {
    if(unreadBuffer>=0){
      throw new IOException();
    }
    unreadBuffer = i;
  }
  /**
   * Return the whole content of the Object as a Byte array.
   *
   * @return a byte array containing the content.
   * @exception IOException IOException
   */
  protected final byte[] getEntireContent() throws IOException {
    // The content is read once and cached, so later calls return the same array even after the
    // stream has been closed.
    if (null != entireBuffer) {
      return entireBuffer;
    }

    ByteBuffer buffer = new ByteBuffer();
    int b;
    // This drains the stream to its end through read(), which closes the stream when the data runs
    // out.
    while ((b=read()) != -1) {
      buffer.append((byte)b);
    }

    entireBuffer = buffer.getBuffer();
    return entireBuffer;
  }
}
