/*
 * Generic supplier interface with one no-argument method that returns a value of type T.
 */
package com.selrorix.ui;

public interface ValueSupplier<T> {

    T get();
}
