/*
 * Holds the saturator's controls and builds them in its constructor. Most controls bind to the
 * inherited owner with a 0 to 127 range in steps of 1, and each has its own MidiPatchMessage.
 * Input and output levels bind to the config passed in and take their models from SettingDefaults.
 * The curve control picks an entry of DefaultConfig.ALL through a list property backed by
 * settingsProperty, which starts at DefaultConfig.DEFAULT.
 */
package ru.dalravik;

import com.common.Options;
import com.selrorix.ui.ChildContainerNode;
import com.selrorix.ui.ChunkSegment;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.AbstractProcessor;
import com.selrorix.ui.BoundListProperty;
import com.selrorix.ui.EqualizerSettings;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.VolumeController;
import com.selrorix.ui.Deobfuscator;
import com.common.Shapes;
import com.renmenia.SettingDefaults;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.Converters;

public final class SaturatorSettings
        extends Deobfuscator {

    ChildContainerNode lowCut;
    ChildContainerNode drive;
    ParamControl inputLevel;
    ParamControl outputLevel;
    VolumeController shaper;
    ParamControl tone;
    ParamControl mix;
    public SharedProperty settingsProperty;
    ParamControl curve;
    BoundListProperty curveChoices;

    /**
     * Initialised after the superclass constructor returns, so the inherited owner is already set.
     * The default of 64 sits mid-range in 0 to 127.
     */
    ParamControl bias = new ParamControl(owner, 64.0f, new ParameterModel(ChunkSegment.text(""), 0, 127, 1), new MidiPatchMessage(105), EqualizerSettings.text(""));

    public SaturatorSettings(BufferProcessor config) {
        super(config);

        // Default 64 is fed through a -64 integer offset converter, so the default lands on the
        // converter's zero.
        this.mix = new ParamControl(this.owner, 64.0f, new ParameterModel(ChunkSegment.text(""), 0, 127, 1, Converters.ofIntOffset("", -64)), new MidiPatchMessage(109), EqualizerSettings.text(""));

        this.lowCut = new ChildContainerNode((AbstractProcessor) this.owner, 100.0f, new ParameterModel(ChunkSegment.text(""), 0, 127, 1), new MidiPatchMessage(108), EqualizerSettings.text(""), Shapes.LOW_CUT, 1.0f, 0.0f);
        this.tone = new ParamControl(this.owner, 30.0f, new ParameterModel(ChunkSegment.text(""), 0, 127, 1), new MidiPatchMessage(106), EqualizerSettings.text(""));

        this.drive = new ChildContainerNode((AbstractProcessor) this.owner, 127.0f, new ParameterModel(ChunkSegment.text(""), 0, 127, 1), new MidiPatchMessage(107), EqualizerSettings.text(""), Shapes.DRIVE, 1.0f, 0.0f);
        this.shaper = new VolumeController(1.0f, ChunkSegment.text(""), ru.es.audio.basics.PowerParameters.STANDARD, EqualizerSettings.text(""), this.owner, 16);

        // Must be created before curveChoices, which wraps it.
        this.settingsProperty = new SharedProperty(DefaultConfig.DEFAULT);

        this.curveChoices = new BoundListProperty(settingsProperty, DefaultConfig.ALL);

        // The range runs from 0 to ALL.size() - 1 with one step per choice; with four entries it
        // is 0 to 3.
        this.curve = new ParamControl(this.owner, curveChoices, new ParameterModel(ChunkSegment.text(""), 0, DefaultConfig.ALL.size() - 1, 1, Converters.choiceConverter(DefaultConfig.ALL)), new MidiPatchMessage(0, 110), EqualizerSettings.text(""));

        // Unlike the other controls, both level controls are bound to the config argument rather
        // than the owner.
        this.inputLevel = new ParamControl(config, 1.0f, SettingDefaults.INPUT_LEVEL, Options.INPUT_LEVEL.message, ChunkSegment.text(""));
        this.outputLevel = new ParamControl(config, 20.0f, SettingDefaults.OUTPUT_LEVEL, Options.OUTPUT_LEVEL.message, EqualizerSettings.text(""));
    }

}
