/*
 * Holds one cached FTP control connection with its host name, a user count and the login
 * credentials; FtpHosts keeps these entries and FtpCommand asks them for credentials during login.
 */
package COM.ibm.netdiver.net.ftp;

import COM.ibm.netdiver.net.Authentication;

class ActiveHost implements FtpConstants {
  FtpHosts root;

  String ftpHost;  // host name
  FtpCommand ftpCmd;  // command stream including data
  int cntUser;
  String user; // userid
  String pass; // Password
  String account; // account information

  public ActiveHost(FtpHosts root, String host, FtpCommand ftpCmd) {
    if (this.root == null)
      this.root = root;
    setHost(host, ftpCmd);
  }

  /**
   * Rebinds the entry to a host and command stream and resets it to one user, anonymous, with no
   * password or account.
   */
  public void setHost(String ftpHost, FtpCommand ftpCmd) {
    this.ftpHost = ftpHost;
    this.ftpCmd = ftpCmd;
    cntUser = 1;
    user = ANONYMOUS;
    pass = null;
    account = null;
  }

  public void setAuthentication(int mode, String str) {
    switch (mode) {
      case USER: user = str; break;
      case PASS: pass = str; break;
    }
  }

  /**
   * With refrsh set, prompts through the owning handler's client for a userid and password for
   * this host, stores both, and returns the one mode selects.
   */
  public String getAuthentication(int mode, boolean refrsh) {
    if (refrsh) {
      //
      // Ask user to give Auth
      //
      Authentication au = root.owner.userClient().getAuthentication("FTP", ftpHost);
      user = au.userid();
      pass = au.password();
      return (mode == USER) ? user : pass;
    }
    else
      switch (mode) {
        case USER: return user;
        case PASS: return pass;
      }
    return null;
  }
}
