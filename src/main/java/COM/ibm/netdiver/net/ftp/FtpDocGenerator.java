/*
 * Builds small HTML pages in a growing byte buffer: generateDirDoc turns each nonblank line of a
 * name listing into a link, and generateInfoDoc wraps one message. Names are escaped by table
 * lookup before they go into a link or page text. buf and cnt are instance state, so each generate
 * call writes on after what earlier calls on the same object left.
 */
package COM.ibm.netdiver.net.ftp;

import COM.ibm.netdiver.util.ASCIIInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A set of functions for pre-processing Doc for Ftp
 *
 */
public final class FtpDocGenerator implements FtpConstants {
  String stupid_way = "(c) Copyright Acme Works  1997.  All rights reserved.";

  byte[] buf = new byte[3000];
  String title;
  String line;
  int cnt;
  ASCIIInputStream inD;
  boolean fRead;

  static final String     TITLE1= "<html><head><title>";
  static final String     TITLE2= " </title></head><body>";
  static final String     FOOT  = "</body></html>";

  static final String     HEAD1 = "<h1>";
  static final String     HEAD2 = "</h1>";
  static final String     BR    = "<br>";
  static final String     PR    = "<p>";

  static final String     HREF1 = "<a href=\"";
  static final String     HREF2 = "\">";
  static final String     HREF3 = "</a>";

  // the markup characters of a name, and how a link and the text write them
  static final String     MARKUP = "&<>\"";
  /**
   * LINK and TEXT must list replacements in MARKUP order, since escape uses the index found there.
   */
  static final String[]   LINK   = { "%26", "%3C", "%3E", "%22" };
  static final String[]   TEXT   = { "&amp;", "&lt;", "&gt;", "&quot;" };

  //{{{{{ Constructors
  public FtpDocGenerator(ASCIIInputStream inData) {
    inD = inData;
    title = "Directory List";
  }

  public FtpDocGenerator(String title) {
    inD = null;
    this.title = title;
  }

  //}}}}}
  //{{{{{ generateDirDoc
  public InputStream generateDirDoc(String path) {

    try {
      // Writing starts at the current cnt, which is zero for a new object.
      cnt = addLineToBuff(TITLE1 + title + TITLE2 + CRLF, buf, cnt);
      cnt = addLineToBuff(HEAD1 + title, buf, cnt);
      if (path != null)
        cnt = addLineToBuff(new StringBuffer("(").append(escape(path, TEXT)).append(")").append(HEAD2).append(CRLF).toString(), buf, cnt);
      else
        cnt = addLineToBuff(HEAD2 + CRLF, buf, cnt);
      cnt = addLineToBuff(BR, buf, cnt);
      fRead = true;
      // Reads until end of stream, skipping empty lines; each name becomes a link with a
      // percent-escaped target and entity-escaped text.
      while (fRead == true) {
        // skip empty lines
        while ((line = inD.readLine()) != null && line.length() <= 0);
        if (line == null)
          break;
        // For a name a&b the link target is a%26b and the shown text a&amp;b.
        cnt = addLineToBuff(HREF1 + escape(line, LINK) + HREF2, buf, cnt);
        cnt = addLineToBuff(escape(line, TEXT), buf, cnt);
        cnt = addLineToBuff(HREF3 + CRLF, buf, cnt);
        cnt = addLineToBuff(BR, buf, cnt);
      }
      cnt = addLineToBuff(FOOT + CRLF, buf, cnt);
      ByteArrayInputStream in = new ByteArrayInputStream(buf, 0, cnt);
      return new DataInputStream(in);
    } catch (IOException e) {
      // Any read error drops the whole page and returns null.
      System.out.println("DirDoc:EX " + e);
      return null;
    }
  }
  //}}}}}

  //{{{{{ generateInfoDoc
  public InputStream generateInfoDoc(String info) {
    cnt = addLineToBuff(TITLE1 + title + TITLE2 + CRLF, buf, cnt);
    cnt = addLineToBuff(HEAD1 + title + HEAD2 + CRLF + BR, buf, cnt);
    cnt = addLineToBuff(PR, buf, cnt);
    cnt = addLineToBuff(info + CRLF, buf, cnt);
    cnt = addLineToBuff(FOOT + CRLF, buf, cnt);
    ByteArrayInputStream in = new ByteArrayInputStream(buf, 0, cnt);
    return new DataInputStream(in);
  }
  //}}}}}

  static String escape(String name, String[] by) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < name.length(); i++) {
      // A character found in MARKUP is replaced by the entry of by at the same index; others are
      // copied.
      int k = MARKUP.indexOf(name.charAt(i));
      if (k < 0)
        sb.append(name.charAt(i));
      else
        sb.append(by[k]);
    }
    return sb.toString();
  }

  public int addLineToBuff(String str, byte[] dst, int from) {
    int to = from;
    int lim = str.length();
    // Only buf itself is grown, to twice its length or the needed size if larger: 3000 bytes, cnt
    // 2990 and a 20 character string give 6000.
    if (dst == buf && to + lim > buf.length) {
      byte[] grown = new byte[Math.max(buf.length * 2, to + lim)];
      System.arraycopy(buf, 0, grown, 0, to);
      buf = grown;
      dst = buf;
    }
    for (int i = 0; i < lim; i ++) {
      // Keeps only the low eight bits of each char, so characters above 255 are not stored whole.
      dst[to + i] = (byte)str.charAt(i);
    }
    return to+lim;
  }

}
