/*
 * Callbacks through which an HTMLViewer reports URL, cursor, title, status and load start and end
 * to its host, and reads network settings such as the proxy.
 */
package COM.ibm.netdiver.app;

public interface HTMLViewerStub {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

	public void setURL(String url);
	public void setCursor(int cursor);
	public void setTitle(String title);
	public void setStatus(String status);
	public void startMonitor();
	public void stopMonitor();
	public String getNetworkParam(String key);
}
