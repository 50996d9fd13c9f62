/*
 * Two-way conversion: create maps T to R, and apply maps R back to T.
 */
package com.selrorix.ui;

public interface Transformer<T,R>
{
    R create(T value);
    T apply(R value);
}
