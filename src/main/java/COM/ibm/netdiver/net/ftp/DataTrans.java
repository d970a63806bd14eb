/*
 * Receives one FTP data connection. The constructor listens on a free local port and starts a
 * thread that accepts a single connection, and startDataIn waits for that thread and hands back
 * its stream. The port must reach the server in a PORT command before a transfer is requested,
 * since the server connects back to it.
 */
package COM.ibm.netdiver.net.ftp;

import java.io.InputStream;

public final class DataTrans implements Runnable {
  String stupid_way = "(c) Copyright Acme Works  1997.  All rights reserved.";

  private Thread thread;
  java.net.ServerSocket sockServer;
  java.net.Socket sockData;
  volatile java.io.InputStream in;
  int port;

  public DataTrans() {
    if (thread == null) {
      try {
        // server side
        sockServer = new java.net.ServerSocket(0);
        port = sockServer.getLocalPort();
        thread = new Thread(this);
        thread.start();
        thread.setPriority(Thread.currentThread().getPriority()+1);
      } catch (java.io.IOException e) {
        System.out.println("Trans:IOException:" + e);
      }
    }
  }

  // from Runnable
  public synchronized void run() {
    try {
      //
      // Wait here for Ftp server to send data
      //
      sockData = sockServer.accept();
      in = new java.io.DataInputStream(sockData.getInputStream());
      sockServer.close();
    } catch (java.io.IOException e) {
      System.out.println("Trans:IOException:" + e);
      try { sockServer.close(); } catch (java.io.IOException ee) {}
    }
  }

  /**
   * Blocks until the accept thread ends; a null stream then means accepting failed, and an
   * IOException is thrown.
   */
  public InputStream startDataIn() throws java.io.IOException {
    try {
      if (thread != null)
        thread.join();  // until the Ftp server has connected, or accepting failed
    } catch (InterruptedException e) {}
    if (in == null)
      throw new java.io.IOException("Trans:no data connection");
    return in;
  }

  public long getContentLength() {
    return -1;
  }

  public int queryLocalPort() {
    return port;
  }
}
