/*
 * Single-method callback that receives a new value; the setters shown implement it raw and cast.
 */
package com.selrorix.ui;

public interface ValueSetter<T> {
   void set(T value);
}
