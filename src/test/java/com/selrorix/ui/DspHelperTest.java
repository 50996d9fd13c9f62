package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DspHelperTest {

    @Test
    void phaseFoldsBackIntoOnePeriod() {
        // the oscillators' phase runs over [-1, 1): period 2
        assertEquals(0.25, DspHelper.fold(0.25, null), 1e-12);
        assertEquals(-1.0, DspHelper.fold(1.0, null), 1e-12);
        assertEquals(-0.5, DspHelper.fold(1.5, null), 1e-12);
        assertEquals(-0.5, DspHelper.fold(3.5, null), 1e-12);
        assertEquals(0.5, DspHelper.fold(-1.5, null), 1e-12);
        assertEquals(0.5, DspHelper.fold(-3.5, null), 1e-12);
    }

    @Test
    void foldingMarksTheStateAsWrapped() {
        FilterState state = new PassThroughFilter();

        DspHelper.fold(0.9, state);
        assertFalse(state.initialized);
        DspHelper.fold(1.1, state);
        assertTrue(state.initialized);
    }
}
