/*
 * Holds three MIDI-mappable parameters for a BufferProcessor. Velocity and modulation are integer
 * controls from 0 to 127 in steps of 1. The filter node moves between 0 and 1 in steps of 0.001
 * and maps that position to frequency through FrequencyScale.
 */
package ru.dalravik;

import com.selrorix.ui.AudioNode2;
import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.Deobfuscator;
import com.selrorix.ui.FrequencyScale;
import com.selrorix.ui.ItemRegistry;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.UiHelpers;

public final class MidiControlModule extends Deobfuscator {

    /**
     * Both integer controls start at 127, the top of their range, and each gets its own
     * MidiPatchMessage number: 1 for velocity, 2 for modulation.
     */
    ParamControl velocityParam = new ParamControl(owner, 127, new ParameterModel(UiHelpers.decode(""), 0, 127, 1), new MidiPatchMessage(1), ItemRegistry.decode(""));
    ParamControl modulationParam = new ParamControl(owner, 127, new ParameterModel(UiHelpers.decode(""), 0, 127, 1), new MidiPatchMessage(2), ItemRegistry.decode(""));
    /**
     * The filter starts at the scale position returned for 20000.0, and its MidiPatchMessage is
     * built from the two arguments 0 and 200.
     */
    AudioNode2 filter = new BasicLineFactory(this, owner, FrequencyScale.toPosition(20000.0), new ParameterModel(UiHelpers.decode(""), 0, 1, 0.001, FrequencyScale.converter(1.0, false)), new MidiPatchMessage(0, 200), ItemRegistry.decode(""));

    public MidiControlModule(BufferProcessor parent) {
        super(parent);
    }

}
