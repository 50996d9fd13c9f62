/*
 * Generic callback that consumes one value of type T and returns nothing.
 */
package com.selrorix.ui;

public interface ObjectSink<T> {

	void accept(T o);

}
