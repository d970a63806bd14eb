/*
 * Notified by a ContentLoader with the content length before loading starts.
 */
package COM.ibm.netdiver.net;

public interface LoadMonitor {
    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";
    public int start(ContentLoader loader, long contentLength);
}
