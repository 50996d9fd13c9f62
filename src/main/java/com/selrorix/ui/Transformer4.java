package com.selrorix.ui;

/** Takes an input value and transforms it into an output value. */
public interface Transformer4 
{
    Object transform(Object value) throws Exception;
}
