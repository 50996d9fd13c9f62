/*
 * Declares a float value reached by offset: limit gives its extent, seek moves to an offset, and
 * readFloat and writeFloat act there, while every default method forwards to one of these four.
 */
package com.selrorix.ui;

/** A value with an adjustable amount and a number of steps. */
public interface Adjustable
{    
    int    limit();
    void   seek(int offset);
    float  readFloat();
    void   writeFloat(float value);

    default float read() { return readFloat(); }

    default float getValue() { return readFloat(); }

    default void setPosition(int offset) { seek(offset); }

    default void write(float value) { writeFloat(value); }

    default void append(float value) { writeFloat(value); }

    default int size() { return limit(); }

    default int getByteLength() { return limit(); }
}
