/*
 * Declares the compressor's parameter set, each parameter created against the owner with its own
 * MIDI controller number. curve turns a 0 to 127 level into a value whose end point depends on the
 * selected gainCurve mode. curve reads gainCurve on every call, so a mode change affects every
 * later result.
 */
package ru.dalravik;

import com.selrorix.ui.AudioNode2;
import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.ChoiceSlider;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ControlMap;
import com.selrorix.ui.ReverbType;
import com.selrorix.ui.Deobfuscator;
import com.selrorix.ui.DragScroller;
import com.selrorix.ui.FileExporter;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.AutomationParameter;
import com.selrorix.ui.ProcessingStage;
import com.renmenia.SettingDefaults;

public final class Compressor extends Deobfuscator {

    ParamControl cutoff;
    ParamControl ratio;
    ParamControl attack;
    AutomationParameter knee;
    ParamControl release;
    /**
     * Field initialisers run after super(processor) returns, so this.owner is available here; the
     * static modeOptions is initialised when the class loads, before any instance exists.
     */
    ProcessingStage gainCurve = new ProcessingStage(this.owner, ReverbType.SMALL, new MidiPatchMessage(4, 130), Compressor.modeOptions, FileExporter.text(""));
    AudioNode2 mode;
    AutomationParameter level = new AutomationParameter(this.owner, Float.valueOf(127F), SettingDefaults.LEVEL_RANGE, ControlMap.STANDARD.volume, DragScroller.text(""), 1F, 0F);
    static ChoiceSlider modeOptions = new ChoiceSlider(FileExporter.text(""), ReverbType.values());

    // Maps a 0..127 level onto a curve whose knee depends on the selected mode
    public float curve(double level) {
        // Default end value, kept when the mode matches none of the four types below.
        double attack = 500D;
        if (this.gainCurve.value.get() == ReverbType.SMALL) {
            attack = 500D;
        }
        if (this.gainCurve.value.get() == ReverbType.MEDIUM) {
            attack = 400D;
        }
        if (this.gainCurve.value.get() == ReverbType.ALT) {
            attack = 300D;
        }
        if (this.gainCurve.value.get() == ReverbType.DOUBLED) {
            attack = 152D;
        }
        // The end value is divided by 1000 before interpolation, so SMALL passes 0.5 and DOUBLED
        // passes 0.152, together with the range 0 to 127, the level and 1.13.
        return (float) MathUtils.interpolate(0D, attack / 1000D, 127D, level, 1.13D);
    }

    public Compressor(BufferProcessor processor) {
        super(processor);
        this.knee = new AutomationParameter(this.owner, Float.valueOf(36F), SettingDefaults.KNEE_RANGE, new MidiPatchMessage(4, 120), FileExporter.text(""), 1F, 0F);
        this.cutoff = new ParamControl(this.owner, 127F, SettingDefaults.CUTOFF_RANGE, new MidiPatchMessage(4, 200), DragScroller.text(""));
        // mode is a ProcessorFactory, which receives this compressor as well as the owner.
        this.mode = new ProcessorFactory(this, this.owner, 10F, SettingDefaults.MODE_RANGE, new MidiPatchMessage(4, 114), FileExporter.text(""));
        this.release = new ParamControl(this.owner, 64F, SettingDefaults.RELEASE_RANGE, new MidiPatchMessage(4, 129), DragScroller.text(""));
        this.attack = new ParamControl(this.owner, 64F, SettingDefaults.ATTACK_RANGE, new MidiPatchMessage(4, 122), FileExporter.text(""));
        this.ratio = new ParamControl(this.owner, 45F, SettingDefaults.RATIO_RANGE, new MidiPatchMessage(4, 121), DragScroller.text(""));
    }
}
