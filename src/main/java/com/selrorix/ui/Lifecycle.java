/*
 * Declares a paired clear and reload of segments for implementing classes.
 */
package com.selrorix.ui;

public interface Lifecycle {

	void clearSegments();

	void reloadSegments();

}
