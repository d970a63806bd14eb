/*
 * Shared constants for the FTP classes: return values, numeric reply codes, and command codes that
 * index cmdList to give the word sent to the server.
 */
package COM.ibm.netdiver.net.ftp;

/**
 * This class is to store const variables.
 *
 */
public interface FtpConstants {
  String stupid_way = "(c) Copyright Acme Works  1997.  All rights reserved.";

  /**
   * Also the no-argument marker in FtpCommand.sendCommand, which compares it by reference.
   */
  String SP = " ";
  String CRLF = "\r\n";
  /**
   * FtpCommand stores this exact object as the file name of a listing request and tests it with
   * ==.
   */
  String DIR  = "DIRECTORY.html";        /* Directory indicator */
  String ANONYMOUS = "anonymous";

  int P_FTP = 21;   /* FTP  port */
  /**
   * Number of control connections FtpHosts keeps before it must reuse one.
   */
  int MAXHOSTS = 3;

  /**
   * RET_TRUE on success, RET_FALSE on a refused or unexpected reply, RET_ERROR on an I/O failure.
   */
  int RET_TRUE  = 1;
  int RET_FALSE = 0;    /* Error return  */
  int RET_ERROR  = -1;  /* Internal Error  */

  int R_NONE = 0;
  int R_OTHER = -1;
  int R_SERVICE_WAIT = 120;
  int R_ALREADY_OPEN = 125;

  int R_OPEN_CONNECT = 150;
  int R_COMMAND_OK = 200;
  int R_SERVICE_READY = 220;
  int R_SERVICE_CLOSE = 221;
  int R_LOGIN_ACCEPTED = 230;
  int R_CLOSE_CONNECT = 226;
  int R_PASSIVE_MODE = 227;
  int R_REQUEST_OK = 250;
  int R_CURRENT_PATH = 257;
  int R_NEED_PASSWORD = 331;
  int R_NEED_ACCOUNT = 332;

  int R_NOT_LOGON = 530;
  int R_UNAVAILABLE = 550;
  /**
   * Added to a reply code to mark a continuation line, so 230 becomes 1230.
   */
  int R_CONTINUE = 1000;

  //{{{{{ FTP commands
  //
  // FTP commands
  //
  int USER = 0;
  int PASS = 1;
  int ACCT = 2;
  int CWD  = 3;
  int QUIT = 7;

  int PORT = 8;
  int PASV = 9;
  int TYPE = 10;
  int STRU = 11;
  int MODE = 12;
  int RETR = 13;

  int PWD = 25;
  int LIST = 26;
  int NLST = 27;
  int NOOP = 32;

  /**
   * Each command constant must equal its position here, so PWD = 25 selects PWD; the array has 33
   * entries, indices 0 to 32.
   */
  String[] cmdList = {
    "USER",           // 0
    "PASS",           // 1
    "ACCT",           // 2
    "CWD",            // 3
    "CDUP",           // 4
    "SMNT",           // 5
    "REIN",           // 6
    "QUIT",           // 7
    "PORT",           // 8
    "PASV",           // 9
    "TYPE",           // 10
    "STRU",           // 11
    "MODE",           // 12
    "RETR",           // 13
    "STOR",           // 14
    "STOU",           // 15
    "APPE",           // 16
    "ALLO",           // 17
    "REST",           // 18
    "RNFR",           // 19
    "RNTO",           // 20
    "ABOR",           // 21
    "DELE",           // 22
    "RMD",            // 23
    "MKD",            // 24
    "PWD",            // 25
    "LIST",           // 26
    "NLST",           // 27
    "SITE",           // 28
    "SYST",           // 29
    "STAT",           // 30
    "HELP",           // 31
    "NOOP"            // 32
    };
  //}}}}}
}
