/*
 * Contract for views that can be reloaded, refreshed or cleared on demand.
 */
package com.selrorix.ui;

public interface Refreshable {
	void reload();

	void refresh();

	void clear();
}
