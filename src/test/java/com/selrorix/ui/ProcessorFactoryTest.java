package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProcessorFactoryTest {

    @Test
    void eachFilesNameForAFilterBuildsThatFilter() {
        // the reverb's high cut and low cut, the synth's filter types, the saturator's shelves
        assertEquals(LowBandFilter.class, ProcessorFactory.create(CurveKind.LOW_PASS).getClass());
        assertEquals(SecondOrderFilter.class, ProcessorFactory.create(CurveKind.HIGH_PASS).getClass());
        assertEquals(OnePoleCoefficients.class, ProcessorFactory.create(CurveKind.BANDPASS).getClass());
        assertEquals(ResonantFilter.class, ProcessorFactory.create(CurveKind.NOTCH).getClass());
        assertEquals(BiquadCoefficients.class, ProcessorFactory.create(CurveKind.SHELF,
                new BoundFloatProperty(0.7f), new BoundFloatProperty(0.5f), new BoundFloatProperty(1f)).getClass());
    }
}
