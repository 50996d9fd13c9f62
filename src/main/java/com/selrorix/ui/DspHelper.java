/*
 * Static DSP helpers. A factory turns a DefaultConfig into a FilterProcessor, and a fold brings
 * values below -1, or from 1 upward, back near the unit range while flagging the FilterState. A
 * shortcut handles blocks whose base frequency is fixed at zero. defaults and tables refer to one
 * shared DspDefaults object.
 */
package com.selrorix.ui;

import ru.dalravik.DefaultConfig;

public final class DspHelper {
    private static DspHelper instance;

    public static boolean initialized = false;

    public static DspDefaults defaults = new DspDefaults();

    public static DspDefaults tables = defaults;

    public static double multiply(double a, double b) {
        return a * b;
    }

    /**
     * Created on the first call; later calls return that same object.
     */
    public static DspHelper getInstance() {
        if (instance == null) {
            instance = new DspHelper();
        }
        return instance;
    }

    // Folds values outside [-1, 1) back into range; marks the state when folding happens.
    private static double foldValue(double value, FilterState floatHolder) {
        final double period = 2;
        final double shift = 2;

        final double foldThreshold = 3;
        final double offset = 1;

        // Values in [-1, 1) pass unchanged and leave the state alone. From 1 up to 3 the fold
        // subtracts 2, so 1.5 becomes -0.5. From 3 up it wraps with period 2: 4 goes to 3, 1.5,
        // 0.5, 1, 2, then 0.
        if (value >= offset) {
            if (floatHolder != null) {
                floatHolder.initialized = true;
            }
            if (value >= foldThreshold) {
                value = value - offset;
                value = value / period;
                value -= (int) value;
                value = value * period;
                value = value + offset;
                value = value - shift;
            } else {
                value = value - shift;
            }
        } else if (value < -offset) {
            if (floatHolder != null) {
                floatHolder.initialized = true;
            }
            // This mirrors the positive case. -1.5 becomes 0.5, and -5 goes to 5, 4, 2, 0, 0, 1,
            // -1, then 1, so this side can end on exactly 1.
            if (value < -foldThreshold) {
                value *= -1;
                value -= offset;
                value /= period;
                value -= (int) value;
                value *= period;
                value += offset;
                value *= -1;
                value += shift;
            } else {
                value += shift;
            }
        }
        return value;
    }

    public static double fold(double current, FilterState f) {
        return foldValue(current, f);
    }



    /**
     * Each listed constant maps to one processor built with the voice, except ResonantFilter2. For
     * names with the checked prefix, everything after the first four characters is parsed as the
     * wavetable index, and a non-integer remainder throws NumberFormatException. Any other type
     * returns null, which callers must handle.
     */
    public static FilterProcessor createProcessor(DefaultConfig type, Constants voice) {

        if (type == DefaultConfig.Ga) {
            return new NullProcessor(voice);
        } else if (type == DefaultConfig.l) {
            return new SilentProcessor(voice);
        } else if (type == DefaultConfig.Ba) {
            return new VoiceProcessor(voice);
        } else if (type == DefaultConfig.k) {
            return new SynthRenderer(voice);
        } else if (type == DefaultConfig.e) {
            return new SynthVoiceRenderer(voice);
        } else if (type == DefaultConfig.Q) {
            return new SquareWaveRenderer(voice);
        } else if (type == DefaultConfig.B) {
            return new WaveshaperProcessor(voice);
        } else if (type == DefaultConfig.ga) {
            return new SineOscillator(voice);
        } else if (type == DefaultConfig.P) {
            return new ShapedEnvelopeStage(voice);
        } else if (type == DefaultConfig.g) {
            return new LoudnessCompensator(voice);
        } else if (type == DefaultConfig.X) {
            return new ResonantFilter2();
        } else if (type == DefaultConfig.L) {
            return new NoiseSource(voice);
        } else if (type == DefaultConfig.ba) {
            return new PhaseAccumulatingProcessor(voice);
        } else if (type.name().startsWith(ModuleRenderer.decode(""))) {
            return new WavetableRenderer(Integer.parseInt(type.name().substring(4)), voice);
        }

        return null;
    }

    public static FilterProcessor createSound(DefaultConfig type, Constants voice) {
        return createProcessor(type, voice);
    }

    /**
     * Acts only when baseFrequency is a constant zero and frequencyRatio is constant. It advances
     * state once for the whole block, zeroes dest from start up to end unless add is set, copies
     * the new state value into formantRatio when fmOverride is set, and returns true. Otherwise it
     * returns false without touching anything.
     */
    public static boolean processIfSilent(float[] dest, int start, int end,
                                          Signal baseFrequency, Signal frequencyRatio, WrappedValue formantRatio, FilterState state, boolean fmOverride,
                                          boolean add, double lastOutputEven, double pitchRatio) {

        if (baseFrequency.constant && baseFrequency.value == 0 && frequencyRatio.constant) {
            double newZpp = state.process(0, lastOutputEven, state.levelAt(0) * (end), pitchRatio, formantRatio);
            lastOutputEven = newZpp;
            if (!add) {
                for (int s = start; s < end; s++) {
                    dest[s] = 0;
                }
            }
            if (fmOverride) {
                formantRatio.setWrapped(newZpp);
            }
            return true;
        }
        return false;
    }

    public static void resetInitialized() {
        initialized = false;
    }
}
