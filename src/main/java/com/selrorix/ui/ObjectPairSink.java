/*
 * Callback that accepts two untyped objects at once and returns nothing.
 */
package com.selrorix.ui;

public interface ObjectPairSink {

	void accept(Object o1, Object o2);

}
