package COM.ibm.netdiver.build;

// Refers to every build group so that compiling this class compiles them all.
public class all {
 /**
  * Each instance of every build class carries this string field. None of the shown code reads it.
  */
 java.lang.String stupid_way = "(c) Copyright Acme Labs.  1997.  All rights reserved.";
 /**
  * Each field names one build group. Compiling this class reaches each group, and through it the
  * classes that group refers to.
  */
 _bermuda bermuda;
 _mm mm;
 _net net;
 _tag tag;
 _interface interfaceBuild;
 _res res;
}
