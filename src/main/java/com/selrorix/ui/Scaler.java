package com.selrorix.ui;

/** Converts between scaled and unscaled values. */
public interface Scaler
{
    int scaleUp(int value);
    int scaleDown(int value);
}
