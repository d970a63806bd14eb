package COM.ibm.netdiver.gml;

/**
 * This class is a factory of SGMLTags.
 * The SGMLTag of a given tag name can be created
 * by createTag() method.
 */
public class SGMLTagFactory {
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	Object client;
	String subPackageName;
	
	/**
	 * @param client
	 *        Object which can be the client of the created tag
	 * @param subPackageName
	 *        name of the package under which the SGMLTag objects will be found
	 */
	public SGMLTagFactory(Object client, String subPackageName) {
		this.client = client;
		this.subPackageName = subPackageName;
	}
	
	/**
	 * Creates SGMLTag instance for the given tag name.
	 * 
	 * @param tagName
	 *        name of the SGMLTag to be created
	 * @return SGMLTag
	 *         the created tag
	 */
	public SGMLTag createTag(String tagName) throws NotSupportedTagException {
		SGMLTag t = null;
		try {
			// The class name is built from the lower-cased tag name, so tags match regardless of
			// case; the client and sub-package are passed through unchanged.
			t = (SGMLTag)COM.ibm.netdiver.util.Package.createInstance(client, subPackageName,
												SGMLTag.getClassName(tagName.toLowerCase()));
		} catch (ClassNotFoundException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		// A reflection failure or a null result both end in NotSupportedTagException, so callers
		// never receive null.
		if (t != null) {
			return t;
		}
		throw new NotSupportedTagException(tagName);
	}
	
}
