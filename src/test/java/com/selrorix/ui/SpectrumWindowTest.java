/*
 * Checks the bin frequencies SpectrumWindow fills in after setup. A window weighted w over a 1024
 * block spaces its bins by sample rate / (1024 × w).
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SpectrumWindowTest {

    @Test
    void binFrequenciesStepBySampleRateOverTheWeightedWindow() {
        // the analyzer's three windows: weights 4, 2 and 1 over the same block
        SpectrumWindow wide = new SpectrumWindow(44100.0, 4.0f);
        SpectrumWindow narrow = new SpectrumWindow(44100.0, 1.0f);
        wide.setup(1024);
        narrow.setup(1024);

        assertEquals(1024, wide.coefficients.length);
        // Weight 4 spreads the bins over 4096, so bin 100 is about 1076.7 Hz.
        assertEquals(100 * 44100.0 / 4096, wide.coefficients[100], 1e-3);
        // Weight 1 puts bin 100 at about 4306.6 Hz.
        assertEquals(100 * 44100.0 / 1024, narrow.coefficients[100], 1e-3);
        // 7 × 44100 / 1024 ≈ 301.5 Hz.
        assertEquals(44100.0 / 1024 * 7, narrow.scaledFrequency(7), 1e-9);
    }
}
