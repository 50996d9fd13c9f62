/*
 * Processor that renders each buffer through a ResonatorVoice, drawing its arguments from controls
 * bound to a shared SettingsModel2. The constructor creates the controls against their settings
 * properties and MIDI messages. It also attaches a listener to the bitDepth selection that
 * rebuilds the two filters each time the selection changes. processBuffer first lets the base
 * class see the buffer, then chooses between a tempo-derived window signal and the gain automation
 * signal before rendering. reset and onConfigChanged both clear the resonator state.
 */
package ru.dalravik;

import com.selrorix.ui.AutomationParameter;
import com.selrorix.ui.EnvelopeMode;
import com.selrorix.ui.Signal;
import com.selrorix.ui.ProcessingStage;
import com.selrorix.ui.UndoHistory;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.ResonatorVoice;
import com.selrorix.ui.AbstractProcessor;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.FilterProcessor;
import com.selrorix.ui.MixerPane;
import com.selrorix.ui.SettingsModel2;
import com.common.Options;
import com.common.TextTable;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public final class LimiterNode
        extends AbstractProcessor {

    /**
     * Every control below binds to a property of this model, and the MixerPane edits the same
     * model, so the pane and the controls share state.
     */
    public SettingsModel2 settings = new SettingsModel2();
    AutomationParameter delay;
    ParamControl volume;
    AutomationParameter gain;
    ParamControl cutoff;
    ParamControl pitch;
    ParamControl resonance;
    public ProcessingStage waveform;
    public ProcessingStage mode;
    ProcessingStage bitDepth;
    Signal window;
    ParamControl bend;
    ParamControl reverb;

    /**
     * Two slots, refilled by SelectionListener whenever the bitDepth choice changes; they are null
     * until then.
     */
    FilterProcessor[] filters;

    ResonatorVoice resonator;

    @Override
    public Color getColor() {
        return Color.rgb(88, 150, 115);
    }

    @Override
    public float[][] processBuffer(float[][] samples, TimeContext time) {
        // The base call's return value is not kept; rendering continues on the array passed in.
        super.processBuffer(samples, time);

        EnvelopeMode channels = EnvelopeMode.ENVELOPE;
        Signal anti;
        // A non-zero waveform level switches to tempo mode. window is set to the reciprocal of the
        // selected note length at the current frame rate, and the mode becomes ALTERNATE. If
        // convert returns 22050, the window value is about 0.0000454.
        if (((ParamControl) waveform.control).level.getLevel() != 0.0f) {
            double scale = 1.0 / NoteLength.convert((NoteLength) mode.property.get(), time.getFrameRate());
            window.setValue((float) scale);
            anti = window;
            channels = EnvelopeMode.ALTERNATE;
        } else {
            // Otherwise the gain automation signal is used and the mode stays ENVELOPE.
            anti = this.gain.getSignal();
        }

        // cutoff, pitch and bend are divided by 127, so a level of 64 arrives as about 0.504.
        // volume, resonance and reverb pass through unscaled.
        samples = resonator.render(samples, this.delay.getSignal(),
                ((ParamControl) this.volume).level.getLevel(),
                ((ParamControl) this.cutoff).level.getFloat().floatValue() / 127.0f,
                ((ParamControl) this.pitch).level.getLevel() / 127.0f,
                (DefaultConfig) this.bitDepth.property.get(),
                anti, channels,
                ((ParamControl) this.resonance).level.getLevel(),
                ((ParamControl) this.bend).level.getLevel() / 127.0f,
                ((ParamControl) this.reverb).level.getFloat().floatValue(),
                time);

        return samples;
    }

    @Override
    public Pane createPane() {
        return new MixerPane(settings);
    }


    @Override
    public void reset() {
        // Resonator state is cleared before the base reset runs.
        resonator.reset();
        super.reset();
    }

    @Override
    public void onConfigChanged() {
        // A configuration change clears only the resonator; the base reset is not called here.
        resonator.reset();
    }

    public LimiterNode(DeviceModel model, com.selrorix.ui.Playback playback) {
        super(model, playback);

        this.volume = new ParamControl(this, settings.volumeProperty, new MidiPatchMessage(113), TextTable.text(""));
        this.pitch = new ParamControl(this, settings.pitchProperty, new MidiPatchMessage(115), UndoHistory.text(""));
        this.bend = new ParamControl(this, settings.bendProperty, new MidiPatchMessage(125), TextTable.text(""));

        this.mode = new ProcessingStage(this, settings.modeSelector, Options.MODE.message, UndoHistory.text(""));
        this.waveform = new ProcessingStage(this, settings.filterSelector, Options.WAVEFORM.message, TextTable.text(""));
        this.gain = new AutomationParameter(this, settings.gainProperty, new MidiPatchMessage(114), UndoHistory.text(""), 1.0f, 0.0f);
        this.resonance = new ParamControl(this, settings.resonanceProperty, new MidiPatchMessage(119), TextTable.text(""));
        this.cutoff = new ParamControl(this, settings.cutoffProperty, new MidiPatchMessage(116), UndoHistory.text(""));
        this.delay = new AutomationParameter(this, settings.delayProperty, new MidiPatchMessage(117), TextTable.text(""), 1.0f, 0.0f);
        this.reverb = new ParamControl(this, settings.reverbProperty, new MidiPatchMessage(120), UndoHistory.text(""));
        this.filters = new FilterProcessor[2];
        this.bitDepth = new ProcessingStage(this, settings.bitDepthSelector, new MidiPatchMessage(118), TextTable.text(""));
        // Added right after bitDepth is built, so every later selection change rebuilds the
        // filters; the true flag is passed to the FlagChangeListener base.
        this.bitDepth.property.addListener(new SelectionListener(this, true));
        this.resonator = new ResonatorVoice(true);
        // window starts at 0 and is only overwritten while tempo mode is active.
        this.window = new Signal(0.0f);
    }

}
