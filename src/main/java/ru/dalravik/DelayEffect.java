/*
 * Loops and replays recorded input audio under MIDI control. Notes 60 to 72 from sendNote each
 * start a NoteDuration voice and release every earlier voice. Note 48 opens a TimedEvent window
 * during which playback runs backwards. processBuffer walks the block one frame at a time: each
 * voice records input until its buffer is full, is read at a fractional, rate-controlled index
 * with linear interpolation, is shaped by fade envelopes and wraps at the loop length. The mixed
 * voices replace the input. The voice list and toggle state are shared between sendNote
 * (synchronized) and processBuffer; stop clears them.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.AutomationParameter;
import com.selrorix.ui.ChordVoicingGenerator;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.ItemContext;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.MidiNoteEvent;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ObservableArrayList;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.Signal;
import com.selrorix.ui.StyledLabel;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import ru.es.jfx.audio.ActionButtonPane;
import ru.es.jfx.audio.GlowStyle;
import ru.es.jfx.audio.KnobControl;
import ru.es.jfx.audio.SliderStyle;

public final class DelayEffect extends PaneParameter {

    /**
     * Live NoteDuration voices; sendNote adds them and processBuffer removes those that are
     * released and fully faded.
     */
    public ObservableArrayList voices;
    /**
     * Reverse-playback window set by note 48: time is the note-on stamp and due the note-off
     * stamp; null when no window is pending.
     */
    public TimedEvent pendingToggle;
    long position;
    AutomationParameter delayLength;
    ParamControl feedback;
    public ObservableArrayList notes;
    long startPosition;
    long endPosition;
    float[] outputSum;
    long lastPosition;
    float outputEnv;
    /**
     * Reverse state seen on the previous voice evaluation. It is one field for all voices, so a
     * change of state triggers the bypass jump only for the first voice that sees it.
     */
    boolean wasToggled;
    long lastUpdate;
    long lastNoteTime;
    /**
     * Scratch list, used first as a snapshot of voices to iterate and then as the set of voices to
     * remove.
     */
    ObservableArrayList dead;
    /**
     * Signal read per frame as the output gain multiplier applied to the mixed voices.
     */
    AutomationParameter stretch = new AutomationParameter(this, 1f, new ParameterModel(ParameterModel.decode(""),
            0, 1f, 0.01f), new MidiPatchMessage(15), ChordVoicingGenerator.decode(""), 1f, 0);
    /**
     * Fraction of each voice's length that is actually looped; 0.5 on a 22050-sample voice loops
     * 11025 samples.
     */
    ParamControl drive = new ParamControl(this, 1f, new ParameterModel(ParameterModel.decode(""),
            0.01f, 1f, 0.01f), 15, ChordVoicingGenerator.decode(""));

    /**
     * Read as on exactly when its value is 1. When on, entering or leaving the reverse window
     * restarts the voice at its last loop sample with its level at 0.
     */
    AutomationParameter bypass = new AutomationParameter(this, 1f, new ParameterModel(ParameterModel.decode(""),
            0f, 1f, 1f), new MidiPatchMessage(14), ChordVoicingGenerator.decode(""), 1, 0);

    @Override
    public void stop() {
        // Drops all voices, held notes and any reverse window, so the next block outputs silence
        // until new notes arrive.
        notes.clear();
        voices.clear();
        pendingToggle = null;
    }

    @Override
    public Pane createPane() {
        // Builds a column with a row of four knobs, a bypass toggle row, and two columns of styled
        // labels on the right.
        BorderPane root = new BorderPane();
        root.setStyle(ChordVoicingGenerator.decode(""));
        VBox mainControls = new VBox(5);
        HBox knobPanel = new HBox(5);
        mainControls.getChildren().add(knobPanel);
        root.setCenter(mainControls);
        mainControls.setStyle(ParameterModel.decode(""));
        knobPanel.getChildren().add(createKnob(delayLength));
        knobPanel.getChildren().add(createKnob(feedback));
        knobPanel.getChildren().add(createKnob(drive));
        knobPanel.getChildren().add(createKnob(stretch));
        HBox toggles = new HBox(5);
        mainControls.getChildren().add(toggles);
        toggles.setStyle(ChordVoicingGenerator.decode(""));
        ActionButtonPane butt = new ActionButtonPane(bypass, 1, 0, SliderStyle.DEFAULT);
        if (butt.label != null)
            butt.label.setText((String) bypass.model.nameProperty.getValue());
        butt.label.setStyle(ParameterModel.decode(""));
        toggles.getChildren().add(butt);

        VBox labels = new VBox(5);
        mainControls.getChildren().add(labels);
        labels.setStyle(ChordVoicingGenerator.decode(""));
        labels.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        labels.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        labels.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        labels.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        labels.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        labels.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        labels.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        labels.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));

        VBox activeNotesBox = new VBox(5);
        root.setRight(activeNotesBox);
        activeNotesBox.setStyle(ParameterModel.decode(""));
        activeNotesBox.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ParameterModel.decode("")));
        activeNotesBox.getChildren().add(new StyledLabel(ChordVoicingGenerator.decode("")));
        return root;
    }

    @Override
    public ItemContext getContext() {
        return ItemContext.DEFAULT;
    }

    public DelayEffect(DeviceModel device, Playback p) {
        super(device, p);
        // Its signal gives the per-frame read-index step: 1 plays at recorded speed, other values
        // move the fractional index faster or slower.
        delayLength = new AutomationParameter(this, 1f, new ParameterModel(ParameterModel.decode(""),
                0.01f, 1f, 0.01f), new MidiPatchMessage(13), ChordVoicingGenerator.decode(""), 1f, 0f);
        // Only used to derive the fade step in processBuffer; higher values give slower fades.
        feedback = new ParamControl(this, 0.7f, new ParameterModel(ParameterModel.decode(""),
                0f, 1f, 0.01f), new MidiPatchMessage(12), ChordVoicingGenerator.decode(""));
        notes = new ObservableArrayList();
        voices = new ObservableArrayList();
        pendingToggle = null;
        startPosition = 0;
        lastNoteTime = 0;
        position = 0;
        endPosition = 0;
        lastPosition = 0;
        lastUpdate = 0;
        dead = new ObservableArrayList();
        wasToggled = false;
        outputSum = new float[2];
    }

    @Override
    public float[][] processBuffer(float[][] data, TimeContext context) {
        // With no input, two pooled buffers are acquired; the code always reads and writes
        // channels 0 and 1, so input needs two channels.
        if (data == null)
            data = new float[][]{context.encoding.buffers.acquireFloats(), context.encoding.buffers.acquireFloats()};
        int originalSize = context.frameCount();
        context.frameCount();
        Signal amount = stretch.getSignal();
        Signal delay = delayLength.getSignal();
        outputSum[0] = 0;
        outputSum[1] = 0;
        float change = drive.value.get();
        long blockEnd = context.length + originalSize;
        dead.clear();
        // Iterating a copy means voices added by sendNote during this block are not visited until
        // the next block.
        dead.addAll(voices);
        boolean bypass2 = this.bypass.value.get() == 1;
        // Per-frame envelope step; with feedback 0.7 it is (1 - 0.595)^5 ≈ 0.0109, with feedback 0
        // it is 1 (instant), and with feedback 1 it is 0.15^5 ≈ 0.000076.
        float fadeStep = (float) Math.pow(1 - feedback.value.get() * 0.85f, 5.0);

        // Number of frames one full fade takes: about 91 at feedback 0.7 and 13168 at feedback 1.
        int fadeRange = (int) (1f / fadeStep);
        int i = 0;
        for (long j = context.length; j < blockEnd; j++) {
            outputSum[0] = 0;
            outputSum[1] = 0;
            boolean silent = false;
            for (int a = 0; a < dead.size(); a++) {
                NoteDuration note = (NoteDuration) dead.get(a);
                note.update(context);
                // Voices not yet started, or released and fully faded, add nothing to this frame.
                if (j < note.startTime)
                    continue;
                if (j >= note.releaseTime && note.level == 0)
                    continue;

                // Before release the level climbs by fadeStep per frame toward 1; after release it
                // falls toward 0 at the same rate.
                if (j < note.releaseTime && note.level < 1) {
                    note.level += fadeStep;
                    if (note.level > 1)
                        note.level = 1;
                } else if (j >= note.releaseTime) {
                    note.level -= fadeStep;
                    if (note.level < 0)
                        note.level = 0;
                }

                // Loop length in frames for this voice, truncated; wrapping and edge fades below
                // are measured against it.
                int delay1 = (int) (note.length * change);
                // inside the reverse span the recorded loop is played backwards
                boolean ovr = pendingToggle != null && j >= pendingToggle.time && j < pendingToggle.due;
                // While reversing, a voice that is still recording only records and outputs
                // nothing for this frame.
                if (ovr && note.recorded < note.length) {
                    note.buffers[0].put(data[0][i]);
                    note.buffers[1].put(data[1][i]);
                    note.recorded++;
                } else {
                    // Outside the reverse window, recording continues alongside playback until the
                    // voice holds note.length samples.
                    if (!ovr && note.recorded < note.length) {
                        note.buffers[0].put(data[0][i]);
                        note.buffers[1].put(data[1][i]);
                        note.recorded++;
                    }
                    if (!note.done)
                        note.done = true;
                    float d = delay.valueAt(i);
                    int ind = (int) note.lastIndex;
                    float val1;
                    float val2;

                    // Interpolation is skipped at rate 1 and at the first and last indices, so ind
                    // + 1 never goes past the buffer; at lastIndex 10.25 the result is 0.75 of
                    // sample 10 plus 0.25 of sample 11.
                    if ((d != 1) && (ind != note.length - 1) && ind != 0) {
                        double d2 = note.lastIndex - (int) note.lastIndex;
                        double d1 = 1 - d2;

                        val1 = (float) (note.buffers[0].get(ind) * d1 + note.buffers[0].get(ind + 1) * d2);
                        val2 = (float) (note.buffers[1].get(ind) * d1 + note.buffers[1].get(ind + 1) * d2);
                    } else {
                        val1 = note.buffers[0].get(ind);
                        val2 = note.buffers[1].get(ind);
                    }
                    outputSum[0] += val1 * note.level;
                    outputSum[1] += val2 * note.level;

                    // Runs only when the reverse state differs from the last one seen.
                    if (ovr != wasToggled) {
                        wasToggled = ovr;
                        if (bypass2) {
                            note.i = delay1 - 1;
                            note.lastIndex = delay1 - 1;
                            note.level = 0;
                        }
                    }
                    // The integer counter i drives wrapping and fades, while lastIndex moves by
                    // the rate d and drives reading; both move backwards while reversing.
                    if (!ovr) {
                        note.i++;
                        note.lastIndex += d;
                    } else {
                        note.i--;
                        note.lastIndex -= d;
                    }

                    // Within fadeRange frames of the end the loop is heading for, the level drops
                    // at twice fadeStep so the jump back does not click.
                    if (!ovr) {
                        if (note.i >= delay1 - fadeRange) {
                            if (note.level > 0)
                                note.level -= fadeStep * 2;
                            if (note.level < 0)
                                note.level = 0;
                        }
                    } else if (note.i < fadeRange) {
                        if (note.level > 0)
                            note.level -= fadeStep * 2;
                        if (note.level < 0)
                            note.level = 0;
                    }


                    // Forward playback wraps from delay1 to 0; reverse playback wraps from below 0
                    // to delay1 - 1.
                    if (!ovr) {
                        if (note.i >= delay1) {
                            note.i = 0;
                            note.lastIndex = 0;
                        }
                    } else {
                        if (note.i < 0) {
                            note.i = delay1 - 1;
                            note.lastIndex = delay1 - 1;
                        }
                    }
                }
                // Any voice that has not reached its release time marks the frame as held.
                if (j < note.releaseTime)
                    silent = true;
            }

            // outputEnv ramps by fadeStep toward 1 on frames with no held voice and toward 0
            // otherwise, and keeps its value across blocks.
            if (!silent) {
                if (outputEnv < 1) {
                    outputEnv += fadeStep;
                    if (outputEnv > 1)
                        outputEnv = 1;
                }
            } else {
                if (outputEnv > 0) {
                    outputEnv -= fadeStep;
                    if (outputEnv < 0)
                        outputEnv = 0;
                }
            }
            // The input sample is overwritten: output is only the voice mix scaled by the stretch
            // signal.
            float ratio = amount.valueAt(i);
            data[0][i] = outputSum[0] * ratio;
            data[1][i] = outputSum[1] * ratio;
            i++;
        }
        long blockStart = context.length;
        // A window whose note-off stamp is earlier than this block's start is dropped; a window
        // with no note-off yet stays.
        if (pendingToggle != null && pendingToggle.due < blockStart)
            pendingToggle = null;

        dead.clear();
        // Removes voices released before the end of this block whose level has reached 0; voices
        // released later stay even when silent.
        for (NoteDuration ndd : (Iterable<NoteDuration>) voices) {
            if (ndd.releaseTime >= blockStart + originalSize) continue;
            if (ndd.level == 0)
                dead.add(ndd);
        }
        voices.removeAll(dead);

        return data;
    }

    /**
     * Builds a knob with the shared colours, size 40 and a 15-tick ring, so all four knobs in the
     * pane look alike.
     */
    public static KnobControl createKnob(ParamControl param) {
        KnobControl knob = new KnobControl(param, Color.TRANSPARENT, Color.rgb(240, 240, 240),
                Color.rgb(240, 240, 240), 40, KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
        knob.knob.fill.set(Color.rgb(78, 109, 78));
        knob.addTicks(15, Color.rgb(47, 150, 0), 1, GlowStyle.SOFT, 10);
        return knob;
    }

    @Override
    public Color getColor() {
        return Color.rgb(61, 99, 57);
    }

    @Override
    public synchronized void sendNote(MidiNoteEvent msg) {
        // round the event time up to the next 16-sample step
        if (msg.timestamp != 0) {
            // Nonzero timestamps move to the next multiple of 16: 100 becomes 112, and an exact
            // multiple such as 96 also moves up, to 112. The held-note list is then updated,
            // removing by value through the Integer cast rather than by index.
            msg.timestamp = msg.timestamp - msg.timestamp % 16 + 16;
        }
        if (msg.isNoteOn())
            notes.add(msg.getNote());
        else
            notes.remove((Integer) msg.getNote());

        // Notes 60 to 72 (thirteen keys) control loop voices.
        if (msg.getNote() >= 60 && msg.getNote() < 73) {
            boolean on = msg.isNoteOn();
            if (on) {
                // A new note releases every existing voice at its start time, overwriting any
                // earlier release time, so only the newest voice keeps sounding.
                for (NoteDuration note : (Iterable<NoteDuration>) voices) {
                    note.releaseTime = msg.timestamp;
                }
                voices.add(new NoteDuration(this, msg.timestamp, msg.getNote()));
            } else
                try {
                    // Note-off releases only voices with the same note number that are still
                    // unreleased (release time Long.MAX_VALUE).
                    for (NoteDuration note : (Iterable<NoteDuration>) voices) {
                        if (note.code != msg.getNote()) continue;
                        if (note.releaseTime == Long.MAX_VALUE) note.releaseTime = msg.timestamp;
                    }
                } catch (Exception e) {
                    AppLog.logError(ParameterModel.decode(""));
                }

        } else if (msg.getNote() == 48) {
            if (msg.isNoteOn()) {
                // Note-on replaces any pending window; note-off only sets the end of a window that
                // already exists.
                pendingToggle = new TimedEvent(this, msg.timestamp);
            } else if (pendingToggle != null)
                pendingToggle.due = msg.timestamp;
        }
    }

}
