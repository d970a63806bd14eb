/*
 * Ordering and equality contract between objects of this interface.
 */
package COM.ibm.netdiver.util;

public interface Comparable {
    String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";
    int		compareTo(Comparable comparatum);
    boolean	equals(Comparable comparatum);
}
