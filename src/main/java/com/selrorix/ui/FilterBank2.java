/*
 * An abstract three-band filter base. It holds the bass, mid and treble controls as ScaledSource
 * wrappers around float properties, each with its own range and step. setGains wraps fixed floats
 * in new properties. setBoundGains and configure wrap properties the caller supplies, so the
 * sources read whatever those properties hold. Both process overloads here only log an error.
 */
package com.selrorix.ui;

import app.StudioInitializer;

public abstract class FilterBank2 extends BufferProcessor2 {
    public static final double MAX_Q = 10.0;
    public static final double MAX_FREQUENCY = 24000.0;
    public static final double MID_FREQUENCY = 400.0;
    public static final double MID_Q = 1.0;
    public static final double MAX_BOOST = 10.0;
    public static final double DENORMAL_FLOOR = 1.0E-26;
    public static final double MIN_Q = 0.001;
    public static final double MIN_GAIN_STEP = 1.0E-5;
    public static final double MIN_FREQ_STEP = 0.001;
    public static final double MIN_Q_STEP = 1.0E-5;
    public static final double MIN_GAIN = 1.0E-5;
    public static final double MIN_FREQUENCY = 1.0;
    public static final double DEFAULT_GAIN = 1.0;
    public static final double UNIT_GAIN = 1.0;
    public ScaledSource bassFilter;
    public ScaledSource trebleFilter;
    public ScaledSource midFilter;

    public void setGains(float bass, float mid, float treble) {
        // Bass gets the gain range 1e-5 to 10, mid gets the frequency range 1 to 24000, and treble
        // gets the Q range 0.001 to 10. These are literal copies of the MIN_/MAX_ constants above,
        // and both setters repeat them, so a range change must be made in both places.
        this.bassFilter = new ScaledSource(new BoundFloatProperty(bass), 1.0E-5, 10.0, 1.0E-5);
        this.midFilter = new ScaledSource(new BoundFloatProperty(mid), 1.0, 24000.0, 1.0);
        this.trebleFilter = new ScaledSource(new BoundFloatProperty(treble), 0.001, 10.0, 1.0E-5);
    }

    public void setBoundGains(BoundFloatProperty bass, BoundFloatProperty mid, BoundFloatProperty treble) {
        this.bassFilter = new ScaledSource(bass, 1.0E-5, 10.0, 1.0E-5);
        this.midFilter = new ScaledSource(mid, 1.0, 24000.0, 1.0);
        this.trebleFilter = new ScaledSource(treble, 0.001, 10.0, 1.0E-5);
    }

    public void configure(BoundFloatProperty bass, BoundFloatProperty mid, BoundFloatProperty treble) {
        // Delegates, so all three sources are replaced exactly as in setBoundGains.
        setBoundGains(bass, mid, treble);
    }

    public void process(float[] input, float[] output, float frequency, float resonance, float gain, ru.dalravik.TimeContext timeContext) {
        AppLog.logError(SortUtil.transform(""));
    }

    public void process(float[] input, float[] output, Signal bassGain, Signal midGain, Signal trebleGain, ru.dalravik.TimeContext timeContext) {
        AppLog.logError(StudioInitializer.transform(""));
    }
}
