package com.selrorix.ui;

import javafx.scene.image.Image;

// the filters ProcessorFactory builds; each file names them in its own words, so the other names stand for one of these
public enum CurveKind {
    BIQUAD,
    SECOND_ORDER,
    BIQUAD_ALT,
    SECOND_ORDER_ALT,
    RESONANT3,
    BIQUAD_COEFFICIENTS,
    PLAIN,
    RESONANT,
    ONE_POLE;

    // low pass (LowBandFilter), high pass (SecondOrderFilter), a second low and high pass, bell (ResonantFilter3),
    // low shelf (BiquadCoefficients), high shelf (PlainFilter), notch (ResonantFilter), band pass (OnePoleCoefficients)
    public static final CurveKind LOWPASS = BIQUAD, LOW_PASS = BIQUAD, LINEAR = BIQUAD, DEFAULT = BIQUAD, HIGH_CUT = BIQUAD,
            LINKED = BIQUAD, Smoothing = BIQUAD, Serial = BIQUAD;

    public static final CurveKind HIGHPASS = SECOND_ORDER, HIGH_PASS = SECOND_ORDER, LOW_CUT = SECOND_ORDER,
            DOUBLE_LINKED = SECOND_ORDER, Parallel = SECOND_ORDER;

    public static final CurveKind UPPER_LIMIT = BIQUAD_ALT, ParallelDouble = BIQUAD_ALT;

    public static final CurveKind LOWER_LIMIT = SECOND_ORDER_ALT, Stereo = SECOND_ORDER_ALT;

    public static final CurveKind BELL = RESONANT3, BUMP = RESONANT3;

    public static final CurveKind LOW_SHELF = BIQUAD_COEFFICIENTS, SHELF = BIQUAD_COEFFICIENTS, SMOOTH = BIQUAD_COEFFICIENTS,
            STEP = BIQUAD_COEFFICIENTS, KIND_1 = BIQUAD_COEFFICIENTS;

    public static final CurveKind HIGH_SHELF = PLAIN, HOLD = PLAIN, KIND_2 = PLAIN;

    public static final CurveKind NOTCH = RESONANT, DIP = RESONANT;

    public static final CurveKind BANDPASS = ONE_POLE, LOG = ONE_POLE, FOCUS = ONE_POLE;

    /**
     * key and label are both the constant's name(). An alias such as LOWPASS therefore reports
     * "BIQUAD".
     */
    public final String key = name();

    public final String label = name();

    /**
     * One mutable field per constant, so setting it through any alias sets it for every name of
     * that constant.
     */
    public Image icon;

    public Image image;

    /**
     * Every kind shares the same 20.0 minimum.
     */
    public final float minFrequency = 20.0f;

    // the bell and the shelves take a gain: the curve's handle moves it
    public boolean isSmoothed() {
        return this == RESONANT3 || this == BIQUAD_COEFFICIENTS || this == PLAIN;
    }

    /**
     * Always the same set of three kinds as isSmoothed.
     */
    public boolean isTriggered() {
        return isSmoothed();
    }
}
