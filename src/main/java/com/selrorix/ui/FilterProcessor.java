/*
 * Base for block renderers. Each subclass implements render, and the constructor picks the
 * FilterState subclass that matches the given Constants value.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public abstract class FilterProcessor {

    /**
     * Sample stride used by render loops; subclasses step through the output by this many entries.
     */
    public int channels = 1;
    public FilterState state;

    public abstract void render(final WrappedValue phase, final float[] output, final int end, final Signal frequency,
                                         final Signal modulation, final int start, final boolean[] gates, final boolean[] resetFlags, final double phaseOffset,
                                         final boolean additive, final float gain, final Signal shape, final boolean storeState, final Signal timeSignal,
                                         final TimeContext time);

    public FilterProcessor(final Constants type) {
        // Any Constants value other than these four leaves state null.
        if (type == Constants.PASS_THROUGH_SECOND) {
            this.state = new PassThroughFilter2();
        } else if (type == Constants.PASS_THROUGH) {
            this.state = new PassThroughFilter();
        } else if (type == Constants.ALL_PASS) {
            this.state = new AllPassFilter();
        } else if (type == Constants.DELAY) {
            this.state = new SmoothedDelayLine();
        }
    }
}
