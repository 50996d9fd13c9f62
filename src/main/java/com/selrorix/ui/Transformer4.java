package com.selrorix.ui;

/** Takes an input value and transforms it into an output value. */
public interface Transformer4<A, B>
{
    B transform(A value) throws Exception;
}
