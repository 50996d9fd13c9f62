/*
 * A twelve-voice sampler that records and replays its own stereo input. A note-on for MIDI notes
 * 48 to 59 arms the matching DelayBuffers voice to capture the input for bufferSize frames,
 * starting at the event's rounded timestamp. Notes 60 to 71 queue NoteTimer entries that replace
 * the output with a voice's recording, fading in and out at a rate set by the volume knob.
 * sendNote and processBuffer share heldNotes, pendingNotes, voices, startFrame and blockSize.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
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
import com.selrorix.ui.StringDecoder;
import com.selrorix.ui.StyledLabel;
import com.selrorix.ui.XorStringTransform;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import ru.es.jfx.audio.GlowStyle;
import ru.es.jfx.audio.KnobControl;

public final class PolyVoiceUnit extends PaneParameter {

    /**
     * Note numbers currently held down; sendNote adds on note-on and removes on note-off, and stop
     * clears the list.
     */
    public ObservableArrayList heldNotes;

    /**
     * Playback entries for notes 60 to 71, kept from note-on until they have been released and
     * faded to zero.
     */
    public ObservableArrayList pendingNotes;

    /**
     * Scratch list reused by processBuffer: first a copy of pendingNotes to play from during the
     * block, then the finished notes to remove.
     */
    ObservableArrayList releasingNotes;

    int blockSize;
    float sampleRate;
    /**
     * First frame of the latest processed block; sendNote adds blockSize to it to get the default
     * timestamp.
     */
    long startFrame;

    private static final int voiceCount = 12;
    /**
     * Event timestamps are moved up to multiples of this many frames.
     */
    private static final int windowLength = 16;
    /**
     * Voices that are armed or recording, rebuilt at the start of each block so the per-frame loop
     * skips idle voices.
     */
    ObservableArrayList activeVoices;
    /**
     * Indexed by note number minus 48; null until the first processBuffer call.
     */
    DelayBuffers[] voices;

    float tempo;

    @Override
    public void stop() {
        // Only the note lists and the voices' armed or recording flags are cleared; the recorded
        // buffers are left as they are.
        heldNotes.clear();
        pendingNotes.clear();
        if (voices != null)
            for (DelayBuffers iChannel : voices) {
                iChannel.releasing = false;
                iChannel.active = false;
            }
    }

    public static KnobControl createKnob(ParamControl parent) {
        KnobControl knob = new KnobControl(parent, Color.TRANSPARENT, Color.rgb(240, 240, 240), Color.web(StringDecoder.decode("")), 40, KnobMode.CIRCULAR, true, Color.rgb(0, 0, 0));
        knob.knob.colorProperty.set(Color.rgb(40, 40, 40));
        knob.addTicks(15, Color.rgb(215, 215, 215), 1, GlowStyle.SOFT, 10);
        return knob;
    }


    @Override
    public Color getColor() {
        return Color.rgb(179, 123, 114);
    }

    @Override
    public Pane createPane() {

        BorderPane layout = new BorderPane();
        layout.setStyle(XorStringTransform.decode(""));

        VBox VolumeBox = new VBox(5);
        VolumeBox.setStyle(StringDecoder.decode(""));
        layout.setLeft(VolumeBox);
        VolumeBox.getChildren().add(createKnob(volumeParam));


        VBox hintBox = new VBox(5);
        layout.setCenter(hintBox);
        hintBox.setStyle(XorStringTransform.decode(""));

        hintBox.getChildren().add(new StyledLabel(StringDecoder.decode("")));
        hintBox.getChildren().add(new StyledLabel(XorStringTransform.decode("")));
        hintBox.getChildren().add(new StyledLabel(StringDecoder.decode("")));
        hintBox.getChildren().add(new StyledLabel(XorStringTransform.decode("")));
        hintBox.getChildren().add(new StyledLabel(StringDecoder.decode("")));
        hintBox.getChildren().add(new StyledLabel(XorStringTransform.decode("")));


        return layout;

    }

    ParamControl volumeParam = new ParamControl(this, 0.7f, new ParameterModel(StringDecoder.decode(""), 0, 1, 0.01f), new MidiPatchMessage(12), XorStringTransform.decode(""));

    public PolyVoiceUnit(DeviceModel parent, Playback playback) {
        super(parent, playback);
        pendingNotes = new ObservableArrayList();
        heldNotes = new ObservableArrayList();
        sampleRate = 48000;
        releasingNotes = new ObservableArrayList();
        activeVoices = new ObservableArrayList();
        startFrame = 0;
        tempo = 0;
    }

    @Override
    public float[][] processBuffer(float[][] buffer, TimeContext timeContext) {
        // The block start and size are cached so that sendNote can default timestamps to the end
        // of this block.
        startFrame = timeContext.length;
        tempo = timeContext.getFrameRate();
        // A null input is replaced by two pooled buffers, one per channel.
        if (buffer == null)
            buffer = new float[][]{timeContext.encoding.buffers.acquireFloats(), timeContext.encoding.buffers.acquireFloats()};


        int frames = timeContext.getBufferSize();
        float rate = timeContext.getSampleRate();
        long blockEnd = timeContext.length + frames;

        // The block plays from a copy, so notes that sendNote adds to pendingNotes after this
        // point are picked up by the next block.
        releasingNotes.clear();
        releasingNotes.addAll(pendingNotes);


        // Recreate the voice buffers whenever the block size or sample rate changes
        if (voices == null || blockSize != frames || sampleRate != rate) {
            // New DelayBuffers objects replace the old ones, so earlier recordings and armed
            // states are dropped.
            voices = new DelayBuffers[voiceCount];
            blockSize = frames;
            sampleRate = rate;
            for (int i = 0; i < voiceCount; i++)
                voices[i] = new DelayBuffers(this);
            AppLog.logError(StringDecoder.decode(""));
        }

        activeVoices.clear();
        for (DelayBuffers voice : voices) {
            if (voice.active || voice.releasing) {
                activeVoices.add(voice);
            }
        }

        // Per-frame fade step derived from the volume knob
        float fadeStep = (float) Math.pow(1 - volumeParam.level.getValue() * 0.85f, 5);

        // arrayIndex is the offset inside the block, while frame is the absolute frame number.
        int arrayIndex = 0;

        for (long frame = timeContext.length; frame < blockEnd; frame++) {

            // Record the incoming signal into every voice whose capture window covers this frame
            for (DelayBuffers voice : (Iterable<DelayBuffers>) activeVoices) {
                // A voice records the frames in [readPos, writePos); on its first such frame it
                // switches from armed to recording and restarts at index 0. Any frame outside that
                // window ends a voice that is recording.
                if (frame >= voice.readPos && frame < voice.writePos) {
                    if (voice.active) {
                        voice.active = false;
                        voice.releasing = true;
                        voice.index = 0;
                    }
                    // Both channels write at the same index, which keeps left and right aligned.
                    voice.buffers[0].seek(voice.index);
                    voice.buffers[1].seek(voice.index);
                    voice.buffers[0].put(buffer[0][arrayIndex]);
                    voice.buffers[1].put(buffer[1][arrayIndex]);
                    voice.index++;
                }else            if (voice.releasing) {
                    voice.releasing = false;
                    voice.active = false;
                }

            }


            // Only the first sounding note replaces the output for this frame
            for (int pendingIndex = 0; pendingIndex < releasingNotes.size(); pendingIndex++) {
                NoteTimer iNote = (NoteTimer) releasingNotes.get(pendingIndex);

                // Skipped notes are those whose start is still ahead and those already released
                // and faded to zero.
                if (frame < iNote.startTime || frame >= iNote.deadline && iNote.level == 0) continue;

                // Before the deadline, the level ramps toward 1; at or after it, the level ramps
                // toward 0. Both directions are clamped. A note that has not been released keeps
                // its deadline at Long.MAX_VALUE, so it stays at full level.
                if (frame < iNote.deadline && iNote.level < 1) {
                    iNote.level += fadeStep;
                    if (iNote.level > 1) iNote.level = 1;
                } else if (frame >= iNote.deadline) {
                    iNote.level -= fadeStep;
                    if (iNote.level < 0) iNote.level = 0;
                }
                // Playback reads at iNote.position and wraps to 0 at bufferSize, so a held note
                // loops the recording.
                DelayBuffers iChannel = voices[iNote.voiceIndex];
                float left = iChannel.buffers[0].getAt(iNote.position) * iNote.level;
                float right = iChannel.buffers[1].getAt(iNote.position) * iNote.level;
                buffer[0][arrayIndex] = left;
                buffer[1][arrayIndex] = right;


                iNote.position = iNote.position + 1;
                if (iNote.position >= iChannel.bufferSize) iNote.position = 0;
                // Later notes in the list neither sound nor advance their fade or position on this
                // frame.
                break;
            }

            // When no note sounds on a frame, the input sample is left in place, so the live
            // signal passes through.
            arrayIndex++;
        }


        // Drop notes that have been released and fully faded out
        releasingNotes.clear();
        // A note is removed only when its deadline falls before the end of this block and its
        // level has reached 0.
        for (NoteTimer note : (Iterable<NoteTimer>) pendingNotes) if (note.deadline < timeContext.length + frames && note.level == 0) releasingNotes.add(note);
        pendingNotes.removeAll(releasingNotes);

        return buffer;
    }

    @Override
    public ItemContext getContext() {
        return ItemContext.DEFAULT;
    }



    @Override
    public synchronized void sendNote(MidiNoteEvent event) {

        // A zero timestamp defaults to the end of the last processed block. Example of the
        // rounding that follows: 1000 becomes 1008, and an exact multiple such as 1024 moves a
        // whole window to 1040.
        if (event.timestamp == 0) event.timestamp = startFrame + blockSize;
        // Round the timestamp up to the next window boundary
        if (event.timestamp != 0) event.timestamp = event.timestamp - (event.timestamp % windowLength) + windowLength;



        // The cast to Integer makes the note-off remove the element with that value rather than
        // the element at that index.
        if (event.isNoteOn()) heldNotes.add(event.getNote());
        else heldNotes.remove((Integer) event.getNote());
        // Notes 60-71 play back what notes 48-59 recorded
        if (event.getNote() >= 60 && event.getNote() < 72) {
            if (event.isNoteOn()) {
                pendingNotes.add(new NoteTimer(this, event.timestamp, event.getNote()));
            } else {

                try {
                    // Only matching notes still at Long.MAX_VALUE, that is not yet released, get
                    // the rounded timestamp as their deadline; every such note with that number is
                    // released.
                    for (NoteTimer note : (Iterable<NoteTimer>) pendingNotes) {
                        if (note.note == event.getNote() && note.deadline == Long.MAX_VALUE) {
                            note.deadline = event.timestamp;
                        }
                    }
                } catch (Exception e) {

                    AppLog.logError(XorStringTransform.decode(""));
                }
            }
        }
        // Note-ons for 48 to 59 that arrive before the first block has created the voices are
        // ignored.
        if (voices != null && event.getNote() >= 48 && event.getNote() < 48 + 12) {
            // Note 48 maps to voice 0, and note 59 maps to voice 11.
            int delayID = event.getNote() - 48;
            if (event.isNoteOn()) {
                voices[delayID].active = true;
                voices[delayID].readPos = event.timestamp;
                // Recording begins when processBuffer reaches readPos and covers the bufferSize
                // frames up to writePos.
                voices[delayID].writePos = event.timestamp + voices[delayID].bufferSize;
            }
        }
    }
}
