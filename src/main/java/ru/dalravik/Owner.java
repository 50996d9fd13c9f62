/*
 * Declares the parameter controls of one unit as field initializers, each built around the
 * inherited owner with its own model, message and label; one control's level feeds a velocity
 * mapping.
 */
package ru.dalravik;

import com.common.Options;
import com.renmenia.SettingDefaults;
import com.selrorix.ui.AudioNode2;
import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.ChunkSegment;
import com.selrorix.ui.Deobfuscator;
import com.selrorix.ui.EqualizerSettings;
import com.selrorix.ui.FrequencyScale;
import com.selrorix.ui.MappedProperty;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.VolumeController;

public final class Owner extends Deobfuscator {

    ParamControl inputGain = new ParamControl(owner, 1.0f, SettingDefaults.INPUT_LEVEL, Options.INPUT_LEVEL.message, ChunkSegment.text(""));
    ParamControl outputGain = new ParamControl(owner, 0.0f, new ParameterModel(ChunkSegment.text(""), 0, 10, 1), Options.OUTPUT_LEVEL.message, EqualizerSettings.text(""));
    /**
     * lowCut, curve and drive carry MidiPatchMessage numbers 105, 106 and 107, while the two gains
     * take their messages from Options.
     */
    ParamControl lowCut = new ParamControl(owner, 0.0f, new ParameterModel(ChunkSegment.text(""), 0, 127, 1), new MidiPatchMessage(105), EqualizerSettings.text(""));
    AudioNode2 curve = new GainAdapter(this, owner, 1.0f, new ParameterModel(ChunkSegment.text(""), 0, 1, 0.001, FrequencyScale.converter(1.0, false)), new MidiPatchMessage(106), EqualizerSettings.text(""));
    ParamControl drive = new ParamControl(owner, 0.0f, new ParameterModel(ChunkSegment.text(""), 0, 127, 1), new MidiPatchMessage(107), EqualizerSettings.text(""));
    /**
     * Initializers run in declaration order after the super constructor, so drive, and with it
     * drive.level, must stay declared above this line.
     */
    MappedProperty table = new VelocityScaler(this, drive.level);
    VolumeController mix = new VolumeController(1.0f, ChunkSegment.text(""), ru.es.audio.basics.PowerParameters.STANDARD, EqualizerSettings.text(""), owner, 16);

    public Owner(BufferProcessor config) {
        super(config);
    }

}
