/*
 * Receives note updates. Implementers supply only onUpdate, and update forwards all six arguments
 * to it unchanged.
 */
package com.selrorix.ui;

public interface UpdateListener {
	void onUpdate( ScaleNote mark, boolean odd, int variation, boolean closed, boolean tracking, long time );

	default void update( ScaleNote mark, boolean odd, int variation, boolean closed, boolean tracking, long time ) { onUpdate( mark, odd, variation, closed, tracking, time ); }
}
