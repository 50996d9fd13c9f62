package com.selrorix.ui;

import javafx.scene.image.Image;

public enum CurveKind {
    DEFAULT,
    LINEAR,
    LOG,
    SMOOTH,
    Smoothing,
    LOWPASS,
    BANDPASS,
    HIGHPASS,
    NOTCH,
    LOW_PASS,
    HIGH_PASS,
    LOW_CUT,
    HIGH_CUT,
    LOW_SHELF,
    HIGH_SHELF,
    SHELF,
    BELL,
    BUMP,
    DIP,
    FOCUS,
    LOWER_LIMIT,
    UPPER_LIMIT,
    BIQUAD,
    SECOND_ORDER,
    BIQUAD_ALT,
    SECOND_ORDER_ALT,
    RESONANT3,
    BIQUAD_COEFFICIENTS,
    PLAIN,
    RESONANT,
    ONE_POLE,
    LINKED,
    DOUBLE_LINKED,
    KIND_1,
    KIND_2,
    STEP,
    HOLD,
    Serial,
    Parallel,
    ParallelDouble,
    Stereo;

    public final String key = name();

    public final String label = name();

    public Image icon;

    public Image image;

    public final float minFrequency = 20.0f;

    // the filter of ProcessorFactory that each file's name for a filter stands for
    public CurveKind filterKind() {
        switch (this) {
            case DEFAULT: case LOWPASS: case LOW_PASS: case LINEAR:
                return BIQUAD;
            case HIGHPASS: case HIGH_PASS:
                return SECOND_ORDER;
            case BANDPASS: case LOG:
                return ONE_POLE;
            case NOTCH:
                return RESONANT;
            case SHELF: case SMOOTH:
                return BIQUAD_COEFFICIENTS;
            default:
                return this;
        }
    }

    public boolean isSmoothed() {
        return this == KIND_1 || this == KIND_2 || this == STEP || this == HOLD;
    }

    public boolean isTriggered() {
        return this == KIND_1 || this == KIND_2 || this == STEP || this == HOLD;
    }
}
