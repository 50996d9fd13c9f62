package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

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
        // the preset's filter types are the synth's low pass and band pass
        assertEquals(CurveKind.LOWPASS, CurveKind.LINEAR);
        assertEquals(CurveKind.BANDPASS, CurveKind.LOG);
        // the equalizer's band types and the compressor's pump smoothing
        assertEquals(ResonantFilter3.class, ProcessorFactory.create(CurveKind.BELL).getClass());
        assertEquals(BiquadCoefficients.class, ProcessorFactory.create(CurveKind.LOW_SHELF).getClass());
        assertEquals(PlainFilter.class, ProcessorFactory.create(CurveKind.HIGH_SHELF).getClass());
        assertEquals(SecondOrderFilter.class, ProcessorFactory.create(CurveKind.LOW_CUT).getClass());
        assertEquals(LowBandFilter.class, ProcessorFactory.create(CurveKind.HIGH_CUT).getClass());
        assertEquals(ResonantFilter.class, ProcessorFactory.create(CurveKind.DIP).getClass());
        assertEquals(OnePoleCoefficients.class, ProcessorFactory.create(CurveKind.FOCUS).getClass());
        assertEquals(LowBandFilter.class, ProcessorFactory.create(CurveKind.Smoothing).getClass());
    }

    @Test
    void eachTypeTheEqualizerOffersBuildsAFilter() {
        for (Object kind : ProcessorFactory.allTypes) {
            assertNotNull(ProcessorFactory.create((CurveKind) kind), kind.toString());
        }
    }

    @Test
    void highShelfLiftsTonesAboveTheCornerAndLeavesLowOnes() {
        assertEquals(1.0, BiquadCoefficientsTest.toneGain(ProcessorFactory.create(CurveKind.HIGH_SHELF), 2000f, 50), 0.02);
        assertEquals(4.0, BiquadCoefficientsTest.toneGain(ProcessorFactory.create(CurveKind.HIGH_SHELF), 2000f, 18000), 0.2);
    }
}
