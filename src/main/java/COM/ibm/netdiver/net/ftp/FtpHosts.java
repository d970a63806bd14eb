/*
 * Keeps up to MAXHOSTS reusable FTP control connections as ActiveHost entries, found by host name
 * or by the identity of their FtpCommand. A user count per entry tracks how many requests share
 * it: getFtpFromHost raises it, terminateHost lowers it, and addActiveHost reuses an entry whose
 * count is zero or less once the list is full. Every method synchronizes on the list, and entries
 * reach owner when they prompt for credentials.
 */
package COM.ibm.netdiver.net.ftp;

import COM.ibm.netdiver.net.SchemeHandler;

/**
 * This class is that a part of FTP protocol handler.
 * For the effecience of Ftp protocol, some connections are established
 * always.
 *
 */
public final class FtpHosts extends java.util.Vector implements FtpConstants {
  String stupid_way = "(c) Copyright Acme Works  1997.  All rights reserved.";

  SchemeHandler owner;

  public FtpHosts(SchemeHandler owner, String ftpHost, FtpCommand ftpCmd) {
    this.owner = owner;
    insertElementAt(new ActiveHost(this, ftpHost, ftpCmd), 0);
  }

  public synchronized FtpCommand getFtpFromHost(String host) {
    ActiveHost ah = getElementFromHost(host);
    if (ah != null) {
      ah.cntUser ++;
      return ah.ftpCmd;
    }
    return null;
  }

  public synchronized void replaceFtp(String host, FtpCommand ftpCmd) {
    ActiveHost ah = getElementFromHost(host);
    if (ah != null)
      ah.setHost(host, ftpCmd);
  }

  public synchronized void removeFtp(FtpCommand ftpCmd) {
    ActiveHost ah = getElementFromFtp(ftpCmd);
    if (ah != null)
      removeElement(ah);
  }

  public synchronized void terminateHost(FtpCommand ftpCmd) {
    ActiveHost ah = getElementFromFtp(ftpCmd);
    if (ah != null)
      ah.cntUser --;
  }

  public synchronized String getFtpAuth(FtpCommand ftpCmd, int nextCmd, boolean ask) {
    ActiveHost ah = getElementFromFtp(ftpCmd);
    if (ah != null) {
      return ah.getAuthentication(nextCmd, ask);
    }
    return null;
  }

  //{{{{{ addActiveHost
  public synchronized boolean addActiveHost(String host, FtpCommand ftpCmd) {
    // Returns false once the host is stored and true when every entry is in use; a reused entry
    // moves to the end, so the search for a free one starts with the oldest.
    if (size() < MAXHOSTS) {
      addElement(new ActiveHost(this, host, ftpCmd));
      return false;
    }
    else {
      for (int i = 0; i < MAXHOSTS; i++) {
        ActiveHost ah = (ActiveHost)elementAt(i);
        if (ah.cntUser <= 0) {
          removeElement(ah);
          ah.setHost(host, ftpCmd);
          addElement(ah);
          return false;
        }
      }
    }
    // Request User to release FTP connection
    //
    return true;
  }
  //}}}}}

  //{{{{{ getElementFromFtp
  public synchronized ActiveHost getElementFromFtp(FtpCommand ftpCmd) {
    ActiveHost ah;
    int sz = size();
    for (int index = 0; index < sz; index++) {
      ah = (ActiveHost)elementAt(index);
      // Matches by identity, not equality.
      if (ah.ftpCmd == ftpCmd) {
        return ah;
      }
    }
    return null;
  }
  //}}}}}

  //{{{{{  getElementFromHost
  public synchronized ActiveHost getElementFromHost(String host) {
    ActiveHost ah;
    int sz = size();
    for (int index = 0; index < sz; index++) {
      ah = (ActiveHost)elementAt(index);
      // Exact, case-sensitive match on host name.
      if (host.compareTo(ah.ftpHost) == 0)
        return ah;
    }
    return null;
  }
  //}}}}}
}
