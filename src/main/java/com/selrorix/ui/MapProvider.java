/*
 * Exposes two maps, and getPendingMap returns the getEntries map unless an implementation
 * overrides it.
 */
package com.selrorix.ui;

import java.util.Map;

public interface MapProvider {

	Map getLookup();

	Map getEntries();

	default Map getPendingMap() {
		return getEntries();
	}

}
