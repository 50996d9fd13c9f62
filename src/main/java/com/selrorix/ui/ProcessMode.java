/*
 * Nineteen processing modes, from Off to ASYM_SHIFT; any code that uses ordinals depends on this
 * order.
 */
package com.selrorix.ui;

public enum ProcessMode {
    Off,
    Soft,
    Overdrive,
    Saturate,
    Fuzz,
    Fold,
    Crush,
    Downsample,
    Pump,
    Duck,
    HARD_CLIP,
    SOFT_LIMIT,
    SAMPLE_HOLD,
    SINUSOIDAL,
    BITCRUSH,
    COMPRESS,
    SHIFT_FOLD,
    TAPE,
    ASYM_SHIFT
}
