/*
 * One standard map whose volume message is built from 4 and 7.
 */
package com.selrorix.ui;

public enum ControlMap {
    STANDARD(new MidiPatchMessage(4, 7));

    public final MidiPatchMessage volume;

    ControlMap(MidiPatchMessage volume) {
        this.volume = volume;
    }
}
