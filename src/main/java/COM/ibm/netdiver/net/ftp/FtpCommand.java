/*
 * Drives one FTP control connection: it opens the socket, reads replies through an FtpReply
 * thread, logs in with credentials from the FtpTransaction owner, and fetches a file or directory
 * listing over a DataTrans data connection. The expected order is connection, login, setFileName,
 * then getFtpContents, after which getInputStream returns the data; logout ends the session. Reply
 * lines are parsed into numeric codes, with continuation lines of a multi-line reply marked by
 * adding R_CONTINUE. A listing comes back as HTML built by FtpDocGenerator, and filename holding
 * the DIR constant marks a listing request.
 */
package COM.ibm.netdiver.net.ftp;

import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.util.ASCIIInputStream;

import java.net.InetAddress;

/**
 * This class is to support a command stream of FTP transaction.
 *
 */
public final class FtpCommand implements FtpConstants {
  String stupid_way = "(c) Copyright Acme Works  1997.  All rights reserved.";

  java.io.InputStream in;
  ASCIIInputStream   dataIn;
  java.io.DataOutputStream dataOut;

  java.net.Socket sockFtp;
  FtpTransaction owner;
  DataTrans dtran;
  FtpReply   ftpReply;
  java.io.InputStream cmdIn;
  String host;
  int port;

  String filename;
  String dirpath;
  /**
   * Set from a 257 reply by retrieveInfo; confirmDir uses it to change back after probing a
   * directory.
   */
  String currentPath;
  String lastLine;  /* Last reply */
  /**
   * Text after the code of each 230 line, collected during login.
   */
  java.util.Vector vWelcome;

  //{{{{{ Constructor
  public FtpCommand(FtpTransaction owner) {
    this.owner = owner;
  }
  //}}}}}

  //{{{{{ Connection
  public int connection(String host, URI uri) {
    try {
      this.host  = host;
      // The URI port is used only when the net location names one with a colon; otherwise the
      // standard FTP port 21.
      sockFtp = new java.net.Socket(host, uri.getNetLoc().indexOf(':') >= 0 ? uri.getPort() : P_FTP);
      dataOut = new java.io.DataOutputStream(new java.io.BufferedOutputStream(sockFtp.getOutputStream()));
      // Make ASCII Input stream
      in = sockFtp.getInputStream();
      dataIn = new ASCIIInputStream(in);
      // Starts the reader thread; the server's greeting is then read as the first reply.
      ftpReply = new FtpReply(dataIn);
      // Only a 220 greeting counts as success; any other code returns RET_FALSE.
      int replyCode = getReply();
      if (replyCode == R_SERVICE_READY)
        return RET_TRUE;
    }
    catch (java.net.UnknownHostException e) {
      return RET_FALSE;
    }
    catch (java.io.IOException e) {
      System.out.println("IOException: " + e);
      return RET_ERROR;
    }
    return RET_FALSE;
  }
  //}}}}}

  //{{{{{ isActiveConnection
  public int isActiveConnection () {
    try {
      // A TYPE command probes whether a cached connection still answers; 200 or 220 counts as
      // alive.
      sendCommand(TYPE, "I");  /* Image */
      switch (getReply()) {
        case R_COMMAND_OK: return RET_TRUE;
        case R_SERVICE_READY: return RET_TRUE;
      }
    }
    catch (java.io.IOException e) {
      return RET_ERROR;
    }
    return RET_FALSE;
  }
  //}}}}}

  //{{{{{ Login
  //
  // Login
  //
  public int login() {
    int nextCmd = USER;
    String auth;
    boolean ask = false;
    boolean fReply = true;
    try {
      //
      // Send anonymous as a user name
      //
      sendCommand(nextCmd, owner.getAuth(nextCmd, ask));
      while (fReply == true) {
        ask = false;
        // 331 moves on to PASS, 530 goes back to USER with ask set so the owner prompts for new
        // credentials, 230 ends the loop, and any other code is an error.
        switch (getReply()) {
          case R_NEED_PASSWORD:

            nextCmd = PASS;
            break;
          case R_LOGIN_ACCEPTED:

            fReply = false;
            //
            // Set this connection Image
            //
            sendCommand(TYPE, "I");
            getReply();
            return RET_TRUE;

          case R_NOT_LOGON:

            nextCmd = USER;  /* Not determined */
            ask = true;
            break;
          default:

            fReply = false;
            return RET_ERROR;
        }
        // A null credential from the owner ends login with RET_FALSE.
        if ((auth = owner.getAuth(nextCmd, ask)) == null)
          return RET_FALSE; /* User Cancel */
        sendCommand(nextCmd, auth);
      }
    }
    catch (java.io.IOException e) {
      return RET_ERROR;
    }
    return RET_TRUE;
  }
  //}}}}}

  //{{{{{ Logout
  //
  // Logout
  // If the protocol is colse connect first, ftpReply is terminated.
  //
  public int logout() {
    try {
      sendCommand(QUIT, SP);
      // Only clears the reader flag; the reader thread stops after its next line or at end of
      // stream.
      ftpReply.stopReply();
    } catch (java.io.IOException e) {
      return RET_ERROR;
    }
    return RET_TRUE;
  }
  //}}}}}

  //{{{{{ Read Ftp Contens.
  public synchronized int getFtpContents(URI uri) {
    int replyCode;
    String dirFileName = null;
    String netLoc = uri.getNetLoc();
    try {
      // PORT must be sent before RETR or NLST, since the server connects back to that port.
      if ((replyCode = setupDataConnection(netLoc)) != RET_TRUE)
        return replyCode;
      // Comparing references works because setFileName and this method store the DIR constant
      // itself.
      if (filename == DIR) {
        sendCommand(NLST, SP);
        replyCode = getReply();
      }
      else {
        sendCommand(RETR, (dirFileName=getDirFileName()));
        // A 550 on RETR may mean the name is a directory; if CWD into it succeeds, it is listed
        // with NLST instead.
        if ((replyCode = getReply()) == R_UNAVAILABLE) {
          //
          // Maybe the request is a directory
          //
          if (!confirmDir(dirFileName))
            return RET_FALSE;
          dirpath = dirFileName;
          filename = DIR;
          sendCommand(NLST, dirpath);
          replyCode = getReply();
        }
        else
          dirpath = null;
      }
      switch (replyCode) {
        // 150 and 125 mean the server opened or reuses the data connection; startDataIn then
        // blocks until it connects.
        case R_OPEN_CONNECT:
        case R_ALREADY_OPEN:
          if (filename == DIR) {
            FtpDocGenerator fdoc = new FtpDocGenerator(new ASCIIInputStream(dtran.startDataIn()));
            in = fdoc.generateDirDoc(dirpath);
          }
          else {
            in = dtran.startDataIn();
          }
          break;
        default:
          return RET_FALSE;
      }
    }
    catch (java.io.IOException e) {
      return RET_ERROR;
    }
    return RET_TRUE;
  }
  //}}}}}

  //{{{{{ confirmDir
  public boolean confirmDir(String filename) {
    try {
      // Records the current path first so the directory can be left again; true only if PWD
      // returns 257 and CWD into the name returns 250.
      sendCommand(PWD, SP);
      if (getReply() != R_CURRENT_PATH)
        return false;
      sendCommand(CWD, filename);
      if (getReply() == R_REQUEST_OK) {
        sendCommand(CWD, currentPath);
        getReply();
        return true;
      }
    } catch (java.io.IOException e) {
      return false;
    }
    return false;
  }
  //}}}}}

  //{{{{{ sendCommands
  public void sendCommand(int cmdCode, String option) throws java.io.IOException {
    StringBuffer cmdbuff = new StringBuffer();
    cmdbuff.append(cmdList[cmdCode]);
    if (option != SP) {
      cmdbuff.append(SP);
      cmdbuff.append(option);
    }
    cmdbuff.append(CRLF);
    String cmd = cmdbuff.toString();
    dataOut.writeBytes(cmd);
    dataOut.flush();
  }
  //}}}}}

  //{{{{{ getReplyCode
  //
  // getReplyCode
  //  - calculate error codes.
  //  - get reply message read by the FtpReply thread
  //
  public int getReplyCode() throws java.io.IOException {
    int replyCode = R_NONE;

    // skip empty replies
    String reply;
    reply = ftpReply.getLastReply(true);
    // Blocks on the reader thread; a null reply means the control stream ended or the wait was
    // interrupted.
    while (reply != null && reply.length() <= 0) {
        reply = ftpReply.getLastReply(true);
    }

    if (reply!= null) {
      lastLine = reply;
    }

    replyCode = getCodeFromLine(reply);

    // A coded line whose fourth character is not a space, such as 230-Welcome, is a continuation
    // line and yields 1230.
    if (replyCode != R_NONE && replyCode != R_OTHER && (reply.indexOf(SP) != 3)) {
      /* Combine Codes */
      replyCode += R_CONTINUE;
    }
    return replyCode;
  }
  //}}}}}

  //{{{{{ getReply
  public int getReply() throws java.io.IOException {
    int replyCode = R_NONE;
    int beforeCode = R_CONTINUE;
    // Reads lines until a reply closes: a continuation such as 1230 sets beforeCode to 230, and a
    // plain line with that code ends it, so 230-Hi then 230 OK returns 230. A plain first line
    // ends at once, since beforeCode is still R_CONTINUE, and uncoded lines inside a block
    // (R_OTHER) are passed over.
    while (beforeCode != R_NONE) {
      replyCode = getReplyCode();
      //
      // Process according to reply code
      //
      retrieveInfo(replyCode);
      //
      // termination condition
      //
      if (replyCode >= R_CONTINUE) {
        beforeCode = replyCode - R_CONTINUE;
      }
      else {
        //
        // the next reply code means the end of a reply, as does the end of the control stream
        if (beforeCode == R_CONTINUE || beforeCode == replyCode || (replyCode == R_NONE && !ftpReply.fConnected))
          beforeCode = R_NONE;
      }
    }
    return replyCode;
  }
  //}}}}}

  //{{{{{ getCodeFromLine
  public int getCodeFromLine(String reply) {
    String code;
    int replyCode;
    // Returns R_NONE for null or short lines and R_OTHER when the first three characters are not a
    // number.
    if (reply != null && reply.length() >= 3) {
      code = reply.substring(0, 3);
      try {
        replyCode = Integer.parseInt(code);
      } catch (NumberFormatException e) {
        replyCode = R_OTHER;
      }
    }
    else
      replyCode =  R_NONE;
    return replyCode;
  }
  //}}}}}

  //{{{{{ setupDataConnection
  // setupDataConnection
  //     PORT p1,p2,p3,p4
  //
  public int setupDataConnection(String hostName) {
    try {
      dtran = new DataTrans();
      if (dtran == null) {
        return RET_FALSE;
      }
      int local_port = dtran.queryLocalPort();
      // The PORT address is the local address of the control socket, one the server already
      // reaches.
      sendCommand(PORT, createStrAddress(sockFtp.getLocalAddress(), local_port));
      if (getReply() != R_COMMAND_OK)
        return RET_FALSE;
    } catch (java.io.IOException e) {
      return RET_ERROR;
    }
    return RET_TRUE;
  }
  //}}}}}

  //{{{{{ retrieveInfo
  private void retrieveInfo(int replyCode) throws java.io.IOException {
    switch (replyCode) {
      //
      // Case 'Login Accepted'
      //
      case R_LOGIN_ACCEPTED:
      case R_LOGIN_ACCEPTED + R_CONTINUE:
        if (vWelcome == null)
          vWelcome = new java.util.Vector();
        // Drops the code and separator, so 230 Hello adds Hello.
        if (lastLine.length() > 4)
          vWelcome.addElement(new String(lastLine.substring(4)));
        break;
      //
      // Case 'Path was replied'
      //
      case R_CURRENT_PATH:
        // For a reply 257 "/pub" is current directory, this keeps text from the fifth character,
        // and the next line cuts before the closing quote, leaving /pub.
        currentPath = lastLine.substring(lastLine.indexOf(SP)+2);
        currentPath = currentPath.substring(0,currentPath.indexOf(SP)-1);
        break;
    }
  }
  //}}}}}

  //{{{{{ createStrAddress
  //
  // addressPort  PORT Notation.
  //
  private String createStrAddress(InetAddress ia, int port) {
    // InetAddress.toString gives name/address, so only the part after the slash is kept, with dots
    // turned to commas; port 5001 then appends 19 and 137, since 5001 = 19*256 + 137.
    String hostaddr = ia.toString();  /* IPA/IPAddress */
    String str = hostaddr.substring(hostaddr.indexOf("/")+1).replace('.', ',');
    str = str.concat(new StringBuffer(",").append(Integer.toString(port/256)).append(",").append(Integer.toString(port%256)).toString());
    return str;
  }
  //}}}}}

  //{{{{{ setFileName
  public void setFileName(URI uri, String mapTo) {
    String filepath = uri.getAbsPath();
    int ndx;
    dirpath = null;
    if (filepath != null) {
      // Everything up to and including mapTo is dropped, so path /ftp/pub/a.txt with mapTo /ftp
      // leaves /pub/a.txt, and filename becomes pub/a.txt.
      if ((ndx = filepath.indexOf(mapTo)) >= 0) {
        filepath = filepath.substring(ndx+mapTo.length());
      }
    }
    else
      filepath = uri.getPath();
    if (filepath.compareTo("/") == 0) {
      dirpath = null;
      filename = DIR;
    }
    else if (filepath.startsWith("/"))
      filename = filepath.substring(1);
    else
      filename = filepath;
  }
  //}}}}}

  //{{{{{ getDirFileName
  public String getDirFileName() {
    // Names starting with a slash or already under dirpath are used as they are; otherwise dirpath
    // pub and filename a.txt give pub/a.txt.
    if (dirpath == null)
      return filename;
    else {
      if (filename.startsWith("/"))
        return filename;
      else if (filename.startsWith(dirpath))
        return filename;
      return dirpath + "/" + filename;
    }
  }
  //}}}}}

  //{{{{{ getFileName
  public String getFileName() {
    return filename;
  }
  //}}}}}

  //{{{{{ Stream
  public java.io.InputStream getInputStream() throws java.io.IOException {
    // With no data stream yet, asks the owner for its stream first, then returns whatever in
    // holds.
    if (in == null)
      owner.getInputStream();
    return in;
  }
  public long getContentLength() throws java.io.IOException {
    return -1;
  }
  //}}}}}
}
