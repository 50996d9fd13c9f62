/*
 * Four option kinds, each holding a MidiPatchMessage built from 4 and its ordinal, 0 to 3.
 */
package com.common;

import com.selrorix.ui.MidiPatchMessage;

public enum Options {
    MODE,
    WAVEFORM,
    INPUT_LEVEL,
    OUTPUT_LEVEL;

    public final MidiPatchMessage message = new MidiPatchMessage(4, ordinal());
}
