/*
 * A single run method with no arguments and no result.
 */
package com.selrorix.ui;

public interface TrackSwitchHandler {
	void run();
}
