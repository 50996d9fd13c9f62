/*
 * Checks ProcessorFactory against the equalizer's curve kinds. Each kind in allTypes must build
 * the expected filter class through both create overloads, and the high-shelf curve must leave low
 * tones unchanged and raise high ones.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ProcessorFactoryTest {

    @Test
    void eachKindTheEqualizerOffersBuildsItsFilter() {
        // low pass, high pass, the second low and high pass, bell, low shelf, high shelf, notch, band pass
        Map<CurveKind, Class<?>> filters = Map.of(
                CurveKind.BIQUAD, LowBandFilter.class, CurveKind.SECOND_ORDER, SecondOrderFilter.class,
                CurveKind.BIQUAD_ALT, LowBandFilter.class, CurveKind.SECOND_ORDER_ALT, SecondOrderFilter.class,
                CurveKind.RESONANT3, ResonantFilter3.class, CurveKind.BIQUAD_COEFFICIENTS, BiquadCoefficients.class,
                CurveKind.PLAIN, PlainFilter.class, CurveKind.RESONANT, ResonantFilter.class,
                CurveKind.ONE_POLE, OnePoleCoefficients.class);
        // A kind missing from the map expects null and fails. The kind's name labels the failure.
        for (Object kind : ProcessorFactory.allTypes) {
            assertEquals(filters.get(kind), ProcessorFactory.create((CurveKind) kind).getClass(), kind.toString());
            // The overload with three bound properties must choose the same class as the plain
            // one.
            assertEquals(filters.get(kind), ProcessorFactory.create((CurveKind) kind, new BoundFloatProperty(0.7f),
                    new BoundFloatProperty(0.5f), new BoundFloatProperty(1f)).getClass(), kind.toString());
        }
    }

    @Test
    void highShelfLiftsTonesAboveTheCornerAndLeavesLowOnes() {
        // Near 50 Hz, well below the 2000 corner, the gain stays about 1.
        assertEquals(1.0, BiquadCoefficientsTest.toneGain(ProcessorFactory.create(CurveKind.HIGH_SHELF), 2000f, 50), 0.02);
        // At 18000 Hz the shelf has reached its full lift of about 4 times, which is roughly 12
        // dB.
        assertEquals(4.0, BiquadCoefficientsTest.toneGain(ProcessorFactory.create(CurveKind.HIGH_SHELF), 2000f, 18000), 0.2);
    }
}
