/*
 * Indexes the entries of zip archives by name and later turns a named entry into an object through
 * a ContentHandler. File-scheme archives are indexed as FileEntry objects sharing one open
 * ZipFile; others become StreamPosition objects that record each entry's ordinal and reopen the
 * URL on every read, unless copy is set, in which case the archive is downloaded and indexed
 * locally. Each archive's directory goes into zpath so getContent can retry a full URL with that
 * prefix stripped.
 */
package COM.ibm.netdiver.mm.archive;

import COM.ibm.netdiver.mm.ContentHandler;
import COM.ibm.netdiver.mm.ContentHandlerFactory;
import COM.ibm.netdiver.mm.ContentType;
import COM.ibm.netdiver.mm.content.nullImpl;
import COM.ibm.netdiver.net.URI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * ZipHandler is a class to deal with multiple zip files locally or on the net.
 */

public class ZipHandler {

  String stupid_way = "(c) Copyright Sample Vendor.  1997.  All rights reserved.";

  // Maps entry names to their archive entries or to already created objects.
  private Hashtable ztable;
  // Directories of the registered archives.
  private Vector zpath;

  // Keep a Factory reference
  private ContentHandlerFactory factory;

  // In the case of the archive comes from the net,
  // make a copy and download it locally if necessary
  private boolean copy;
  private String dummypath = "c:/temp/dummy";
  private String dummyscheme = "file:///";
  private int dummynum;

  public ZipHandler() {
    ztable = new Hashtable();
    zpath = new Vector();
    copy = false;
  }

  public void setFactory(ContentHandlerFactory factory) {
    this.factory = factory;
  }
  /**
   * Register an archive to the table.
   *
   * @param uri an instance of URI which refers to the archive.
   */
  public void registerArchive(URI uri) {
    
    // Register the archive
    if (uri.getScheme().equals("file")) {
      registerLocalArchive(uri);
    } else {
        if (copy) {
          URI fromNetURI = copyArchive(uri);
          registerLocalArchive(fromNetURI);
        } else {
          registerNetArchive(uri);
        }
    }

    // When we register an archive, we should write the path too.
    String path = uri.toExternalForm();
    int pos = path.lastIndexOf('/');
    if (pos > 0) {
      String dir = path.substring(0, pos);
      zpath.addElement(dir);
    }
  }

  public void registerLocalArchive(URI uri) {

    try {
      // The ZipFile stays open here because every FileEntry of this archive reads from it later.
      ZipFile zf = new ZipFile(uri.getPath());
      for (Enumeration e = zf.entries(); e.hasMoreElements(); ) {
          Object obj = e.nextElement();
          if (obj instanceof ZipEntry) {
              ZipEntry entry = (ZipEntry)obj;
          FileEntry fe = new FileEntry(uri, entry, zf);
          // A name already in the table, from this or an earlier archive, is replaced by the newer
          // entry.
          ztable.put(entry.getName(), fe);
        }
    }
    } catch (IOException ioe) {
    }

  }

  public void registerNetArchive(URI uri) {

    ZipInputStream zis = null;
    try {
      URL url = new URL(uri.toExternalForm());
      // The whole stream is read once only to learn the entry names and their order; no content is
      // kept.
      zis = new ZipInputStream(url.openStream());
      int i = 0;
      ZipEntry entry = null;
      for (entry = zis.getNextEntry() ; entry!=null ; entry = zis.getNextEntry()) {
        StreamPosition sp = new StreamPosition(uri, i, url);
        ztable.put(entry.getName(), sp);
        i = i +1;
      }
    } catch (IOException ioe) {
    } finally {
      try { if (zis != null) zis.close(); } catch (IOException ioe) { }
    }
  }

  /**
   * Download a zipfile from the net to local machine
   *
   * @param uri an instance of URI which refers to the archive.
   */
  public URI copyArchive(URI uri) {
    URI localURI = null;
    FileOutputStream fos = null;
    InputStream is = null;
    try {
      // dummynum advances only after a complete copy, so a failed copy returns null and the next
      // copy reuses the same file name.
      File outfile = new File (dummypath+"."+dummynum);
      fos = new FileOutputStream(outfile);
      URL url = new URL(uri.toExternalForm());
      is = url.openStream();
      for (int b = is.read(); b!=-1; b = is.read())
        fos.write(b);
      is.close();
      fos.close();
      localURI = new URI (dummyscheme + dummypath+"."+dummynum);
      dummynum = dummynum + 1;
    } catch (IOException ioe) {
    } finally {
      try { if (is != null) is.close(); } catch (IOException ioe) { }
      try { if (fos != null) fos.close(); } catch (IOException ioe) { }
    }
    return localURI;
  }

  /**
   * Checks the exact key only; unlike getContent it does not retry with an archive directory
   * stripped.
   */
  public boolean contains(String url) {
    return ztable.containsKey(url);
  }

  public URI getArchive(String url) {
    Object obj = ztable.get(url);
    if (obj instanceof StreamPosition)
      return ((StreamPosition)obj).getArchive();
    else if (obj instanceof FileEntry)
      return ((FileEntry)obj).getArchive();
    else
      return null;
  }

  /**
   * Any key not mapped to a StreamPosition, including an unknown one, counts as local.
   */
  public boolean isLocal(String url) {
    if (ztable.get(url) instanceof StreamPosition)
      return false;
    else
      return true;
  }

  public synchronized Object getContent(String url) {
    
    if (url == null) {
      return null;
    } else {
      Object content = null;
      Object entry = null;
      try {
        entry = ztable.get(url);
        if (entry == null) {
          url = cutOffPath(url);
          entry = ztable.get(url);
        }
        
      } catch(NullPointerException e) {
        System.out.println( "NotFound in zip: " + url );
        return null;
      }
      // Any other stored object is returned as it is; an unknown name leaves entry null and so
      // returns null.
      if (entry instanceof StreamPosition || entry instanceof FileEntry) {
        content = null;
    
        // Obtain contents from the factory
        ContentType ct = ContentType.find(url);
        ContentHandler handler = null;
        try {
          InputStream source = getInputStream(entry);
          if (factory != null)
            handler = factory.createContentHandler(source, ct);
          // Without a factory, or with nullImpl, the base ContentHandler returns the whole entry
          // as a byte array.
          if(handler == null || handler instanceof nullImpl){
        	handler = new ContentHandler(source);
        	}
          if (handler != null ) {
          content = handler.getContent();
          }
        } catch(IOException ioe) {
        }
      } else {
        // If the object already exists in the table then just return it
        content = entry;
      }
      return content;      
    }
  }

  // Strip the directory of a registered archive from the key.
  private String cutOffPath(String key) {
    // The first directory that is a prefix of the key wins; the extra character skipped is the
    // slash after it. With no match the key is returned unchanged.
    String newKey = key;
    for (int i=0; i<zpath.size(); i++) {
      Object obj = zpath.elementAt(i);
      if (obj instanceof String) {
        String dir = (String)obj;
        int pos = key.indexOf(dir);
        if (pos == 0) {
          newKey = key.substring(dir.length() + 1);
          break;
        }
      }
    }
    return newKey;
  }

  private InputStream getInputStream(Object source) {
    
    if (source instanceof StreamPosition) {      
      return ((StreamPosition)source).getInputStream();
    } else if (source instanceof FileEntry) {
      return ((FileEntry)source).getInputStream();
    } else {
      return null;
    }
  }

  /**
   * Locates an entry of a network archive by its position, since a ZipInputStream can only be read
   * forward.
   */
  class StreamPosition {
    String stupid_way = "(c) Copyright Sample Vendor.  1997.  All rights reserved.";
    private URI archive;
    private URL url;
    private int order;

    public StreamPosition(URI archive, int order, URL url) {
      this.archive = archive;
      this.order = order;
      this.url = url;
    }

    public URI getArchive() {
      return archive;
    }

    public int getOrder() {
      return order;
    }

    public URL getURL() {
      return url;
    }

    public synchronized InputStream getInputStream() {
      
      try {
        // Each call opens a new connection and calls getNextEntry order+1 times, so order 2 leaves
        // the stream at the start of the third entry's data.
        ZipInputStream zis = new ZipInputStream(url.openStream());
        try {
          // Skip forward to the entry at this position
          for (int i=0;i<=order;i++) {
            zis.getNextEntry();
          }
        } catch( ZipException e) {
          // A ZipException is printed and the stream is still returned wherever reading stopped.
          System.out.println( e );
        }
        return zis;
      } catch(IOException ioe) {
        return null;
      }
    }
  }

  class FileEntry {    
    String stupid_way = "(c) Copyright Sample Vendor.  1997.  All rights reserved.";
    private URI archive;
    private ZipFile zf;
    private ZipEntry ze;

    public FileEntry(URI archive, ZipEntry ze, ZipFile zf) {
      this.archive = archive;
      this.ze = ze;
      this.zf = zf;
    }

    public URI getArchive() {
      return archive;
    }

    public ZipEntry getZipEntry() {
      return ze;
    }

    public ZipFile getZipFile() {
      return zf;
    }

    public InputStream getInputStream() {

      try {
        // Each call gives a new stream over this entry's data, so the same entry can be read more
        // than once.
        return zf.getInputStream(ze);
      } catch(IOException ioe) {
        return null;
      }
    }
  }
}
