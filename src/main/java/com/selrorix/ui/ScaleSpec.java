/*
 * Immutable holder pairing a scale name with its interval array and a priority; the array is
 * stored as given, not copied.
 */
package com.selrorix.ui;

 public final class ScaleSpec
 {

	 public final String name;
	 public final int[] intervals;
	 public final Priority2 priority;
	 
	 public ScaleSpec( int[] intervals, String name, Priority2 priority )
	 {
		 this.intervals = intervals;
		 this.name = name;
		 this.priority = priority;
	 }
	 
 }
