/*
 * Shared keyword strings, separators and line-ending literals for formatting output.
 */
package COM.ibm.netdiver.util;

public interface Constant {
    String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";

    String BEGIN	= "begin";
    String START	= "start";
    String END		= "end";

    /**
     * SEP_LEN is derived from SEP, so the two stay consistent if SEP changes.
     */
    String SEP		= ": ";
    int    SEP_LEN	= SEP.length();
    String COMMA	= ", ";
    String CR		= "\r";
    String LF		= "\n";
    String CRLF		= "\r\n";
    String SP		= " ";
    String HT		= "\t";
}
