package com.selrorix.ui;

/**
 * A function taking any number of arguments of one type.
 */
public abstract class FunctionBase<I, O> {
    public abstract O apply(I... args);
}
