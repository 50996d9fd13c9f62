package com.selrorix.ui;

/**
 * The four source choices: Osc1Wave, BasicWave, BasicWaveOffset and AltWave.
 */
public enum FmSource {
    Osc1Wave,
    BasicWave,
    BasicWaveOffset,
    AltWave
}
