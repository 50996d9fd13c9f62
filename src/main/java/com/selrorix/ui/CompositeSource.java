/*
 * Marks a type that both supplies and accepts values of type T.
 */
package com.selrorix.ui;

public interface CompositeSource<T> extends ValueSupplier<T>, ValueSetter<T>
{
}
