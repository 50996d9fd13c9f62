package com.selrorix.ui;

/** Supplies a single numeric value. */
public interface ValueSource
{
    float getValue ();
}
