/*
 * Reads the control stream on its own thread and passes each nonblank line to FtpCommand through a
 * single slot that getLastReply waits on and empties.
 */
package COM.ibm.netdiver.net.ftp;

import COM.ibm.netdiver.util.ASCIIInputStream;

//
// processing multi-reply
//
public final class FtpReply implements Runnable {
  String stupid_way = "(c) Copyright Acme Works  1997.  All rights reserved.";

  ASCIIInputStream dataIn;
  Thread thread;
  volatile boolean fConnected;
  volatile String lastLine;
  static final String RS_CLOSE_CONNECT = "226";

  public FtpReply(ASCIIInputStream in) {
    fConnected = false;
    if (thread == null) {
      dataIn = in;
      fConnected = true;
      thread = new Thread(this);
      thread.start(); /* Start Replying */
    }
  }

  // from Runnable
  public void run() {
    String line = null;
    try {
      while (fConnected) {
        while (fConnected && (line = dataIn.readLine()) != null && line.length() <= 0);
        // A null line means end of stream and ends the loop.
        if (line == null)
          fConnected = false;  // end of the control stream
        // keep the last line unless it is a close-connection reply
        if (line != null && !line.startsWith(RS_CLOSE_CONNECT)) {
          // Lines starting with 226 are not stored, so a caller waiting for a reply never receives
          // them.
          lastLine = line;
        }
        synchronized (this) { notifyAll(); }
      }
    } catch (java.io.IOException e) {
      System.out.println("Reply:IOException:" + e);
      fConnected = false;
      synchronized (this) { notifyAll(); }
    }
  }

  /**
   * With wait set, blocks until a line arrives or the reader stops; taking a line clears the slot,
   * so each line is returned at most once.
   */
  public synchronized String getLastReply(boolean wait) {
    String reply;
    if (wait) {
      while (lastLine == null && fConnected)
        try { wait(); } catch (InterruptedException e) { break; }
    }
    reply = lastLine;
    lastLine = null;
    return reply;
  }

  public void stopReply() {
    fConnected = false;
  }
}
