/*
 * Keeps a userid and password and encodes them as the Base64 credential string userid:password.
 */
package COM.ibm.netdiver.net;

import java.util.Base64;

/**
 * Holds a userid and password pair
 *
 */
public class Authentication {

    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";
    private String userid;
    private String password;
	
    public Authentication (String userid, String password) {
	this.userid = userid;
	this.password = password;
    }
	
    /**
     * Base64 translation of "userid:password"
     *
     */
    public String base64 () {
	StringBuffer sb = new StringBuffer();
	sb.append(userid).
	    append(":").
		append(password);
	byte[] b = new byte[ sb.length() ];
	String s = sb.toString();
	// Each char is cast to its low eight bits, so the byte array matches the string length; "a:b"
	// gives bytes 97, 58, 98, which encode to "YTpi".
	for (int i=0; i<s.length(); i++)
	    b[i] = (byte) s.charAt(i);
		
	return  Base64.getEncoder().encodeToString(b);
    }
	
    public String userid() { return userid; }
		
    public String password() { return password; }
}
