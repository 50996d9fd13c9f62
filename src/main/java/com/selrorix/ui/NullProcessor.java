/*
 * Renderer whose render does nothing, leaving output untouched whether or not additive is set. The
 * superclass constructor still creates the FilterState for the given type.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class NullProcessor extends FilterProcessor {
    @Override
    public void render(final WrappedValue phase, final float[] output, final int end, final Signal frequency, final Signal modulation,
                                final int start, final boolean[] gates, final boolean[] resetFlags, final double phaseOffset, final boolean additive,
                                final float gain, final Signal shape, final boolean storeState, final Signal timeSignal, final TimeContext time) {
    }

    public NullProcessor(final Constants type) {
        super(type);
    }
}
