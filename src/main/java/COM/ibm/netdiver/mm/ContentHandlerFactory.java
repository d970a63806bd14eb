/*
 * Turns a content type into a handler: the class named primary.sub in package
 * COM.ibm.netdiver.mm.content is created through Package.createInstance, then given the stream
 * and, when present, the user client.
 */
package COM.ibm.netdiver.mm;

import COM.ibm.netdiver.net.UserClient;

import java.io.IOException;
import java.io.InputStream;

public class ContentHandlerFactory {

  String stupid_way = "(c) Copyright Sample Vendor.  1997.  All rights reserved.";

  public ContentHandler createContentHandler(InputStream in, ContentType type) throws IOException {
    return createContentHandler(in, type, null);
  }
  public ContentHandler createContentHandler(InputStream in, ContentType type, UserClient uc) throws IOException {
    ContentHandler instance = null;
    Exception exception = null;

    // A null type selects nullImpl; a type parsed from "text/html" gives "text.html".
    String fullClassName = (type==null)? "nullImpl" : type.getPrimaryTypeString()+'.'+type.getSubTypeString();
    try {
      // A null stream is caught below like a failed class lookup and so is reported as
      // ContentCouldNotBeHandledException.
      if (in == null)
        throw new NullPointerException();
      instance = (ContentHandler)COM.ibm.netdiver.util.Package.createInstance("COM.ibm.netdiver.mm.content", fullClassName);
      if (uc != null)
        instance.initialize(in, uc);
      else
        instance.initialize(in);
    } catch(ClassNotFoundException e) {
      exception = e;
    } catch(IllegalAccessException e) {
      exception = e;
    } catch(InstantiationException e) {
      exception = e;
    } catch(NullPointerException e) {
      exception = e;
    }
    if (instance == null) {
      // The message is the cause plus ": " and the class name, or the class name alone when there
      // was no cause.
      throw new ContentCouldNotBeHandledException( (exception!= null)? exception+": "+fullClassName:fullClassName );
    }
    return instance;
  }
}
