/*
 * Mixes a list of child tracks into a stereo block and passes notes, MIDI, ticks and stop requests
 * on to those tracks. process picks the tracks to mix, which is only the solo track when one is
 * set. It feeds each enabled track the input, runs that track's chain, and adds the output, scaled
 * per sample by the track's volume signal, into a two-channel buffer. For the audio kind that
 * buffer is returned; for other kinds the mix is combined into the input arrays, which are
 * returned. The constructor creates one track and selects it, and an XmlEntryNode child persists
 * the track list.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import javax.sound.midi.MidiEvent;

import javolution.util.FastTable;

import ru.dalravik.TimeContext;

public class TrackMixer extends PaneParameter {
    /**
     * Track view shown in the editor pane; the constructor and addTrack set it to the newest
     * track.
     */
    public SharedProperty selectedTrack;
    public ObservableList tracks;
    /**
     * When non-null, process mixes only this track and ignores the rest of the list.
     */
    public SharedProperty soloTrack;
    /**
     * Input scratch for the tracks. After a track produces output this field points at that output
     * array, so the next enabled track's input is built in that array.
     */
    public float[][] lastInput;
    public float[][] lastOutput;
    /**
     * Mix buffer reused across blocks for kinds other than audio; it is reallocated when its
     * length no longer matches the block size.
     */
    public float[][] bufferedOutput;
    public StyledButton addTrackButton;
    /**
     * Snapshot of the tracks to mix, refilled every block, so the mixing loop does not walk the
     * observable list itself.
     */
    public List activeTracks;
    public SequencerTrack session;

    @Override
    public ItemContext getContext() {
        return ItemContext.TRACK;
    }

    @Override
    public void dispose() {
        // The loop works on a copy, so it is unaffected if disposing a view alters tracks.
        final List<ProjectItemView> iterations = CollectionUtils.copyOf(this.tracks);
        for (final ProjectItemView trackView : iterations) {
            ProjectItemView.disposeView(trackView);
        }
        super.dispose();
    }

    public void clearTracks() {
        // Every slot of each track is detached first: its pre slots, its post slots and its active
        // slot if there is one. Only then are the views disposed.
        for (final Object trackItem : this.tracks) {
            final ProjectItemView track = (ProjectItemView) trackItem;
            final List slots = new ArrayList();
            slots.addAll(track.model.preSlots);
            slots.addAll(track.model.postSlots);
            if (track.model.activeSlot.get() != null) {
                slots.add(track.model.activeSlot.get());
            }
            for (final Object slotView : slots) {
                ((DeviceMiniPanelHolder) slotView).detach();
            }
        }
        final List<ProjectItemView> tracksCopy = new ArrayList<ProjectItemView>();
        tracksCopy.addAll(this.tracks);
        for (final ProjectItemView t : tracksCopy) {
            ProjectItemView.disposeView(t);
        }
        this.tracks.clear();
    }

    @Override
    public float[][] process(float[][] inLevels, final TimeContext ti) {
        Collection ts = this.tracks;
        if (this.soloTrack.get() != null) {
            ts = new FastTable();
            ts.add(this.soloTrack.get());
        }
        // The input scratch is fetched from the buffer pool only when input is present and the
        // scratch is missing or its length differs from the block size.
        if (inLevels != null && (this.lastInput == null || this.lastInput[0].length != ti.getBufferSize())) {
            this.lastInput = ti.encoding.buffers.acquireMatrix();
            AppLog.logError(StringDecoder.decode(""));
        }
        float[][] buffer;
        if (this.getModel().getKind() == ClipKind.AUDIO) {
            // The audio kind gets a fresh pair of pooled arrays each block and needs no input.
            buffer = new float[][] { ti.encoding.buffers.acquireFloats(), ti.encoding.buffers.acquireFloats() };
        }
        else {
            // Other kinds return null or empty input unchanged, because there is nothing to mix
            // into.
            if (inLevels == null || inLevels.length == 0) {
                return inLevels;
            }
            if (inLevels.length == 1) {
                // Mono input is widened with a second pooled channel, so the add-back at the end
                // always has two channels.
                inLevels = new float[][] { inLevels[0], ti.encoding.buffers.acquireFloats() };
            }
            if (this.bufferedOutput == null || this.bufferedOutput[0].length != ti.getBufferSize()) {
                AppLog.logError(TextDecoder.decode(""));
                this.bufferedOutput = new float[][] { ti.encoding.buffers.acquireFloats(), ti.encoding.buffers.acquireFloats() };
            }
            // The reused mix buffer is zeroed each block because the tracks add into it.
            FloatArrayUtils.fill(this.bufferedOutput[0], 0.0f);
            FloatArrayUtils.fill(this.bufferedOutput[1], 0.0f);
            buffer = this.bufferedOutput;
        }
        float[][] outputLevels = null;
        this.activeTracks.clear();
        this.activeTracks.addAll(ts);
        for (final Object activeTrack : this.activeTracks) {
            final ProjectItemView trackIt = (ProjectItemView) activeTrack;
            // Disabled tracks are skipped completely, and their holder devices are not processed
            // either.
            if ((boolean)trackIt.enabledProperty.get()) {
                if (inLevels != null) {
                    // Stereo input feeds channel 0 and channel 1 separately, while mono input
                    // feeds inLevels[0] to both lastInput channels.
                    if (inLevels.length > 1) {
                        FloatArrayUtils.assignSum(this.lastInput[0], inLevels[0]);
                        FloatArrayUtils.assignSum(this.lastInput[1], inLevels[1]);
                    }
                    else {
                        FloatArrayUtils.assignSum(this.lastInput[0], inLevels[0]);
                        FloatArrayUtils.assignSum(this.lastInput[1], inLevels[0]);
                    }
                    this.lastOutput = trackIt.model.process(this.lastInput, ti);
                }
                else {
                    this.lastOutput = trackIt.model.process(null, ti);
                }
                // The holder's device runs with null input after the track model, even when the
                // track produced no output.
                trackIt.holder.device.process(null, ti);
                // A null or empty result adds nothing to the mix, and lastInput keeps its previous
                // array.
                if (this.lastOutput == null) {
                    continue;
                }
                if (this.lastOutput.length == 0) {
                    continue;
                }
                this.lastInput = this.lastOutput;
                // Stereo output goes channel for channel and mono output goes to both channels;
                // for example, a sample of 0.5 with volume 0.8 adds 0.4.
                if (this.lastInput.length > 1) {
                    for (int i = 0; i < this.lastInput[0].length; ++i) {
                        final float vol = trackIt.volumeControl.signal.valueAt(i);
                        final float[] array = buffer[0];
                        final int n = i;
                        array[n] += this.lastInput[0][i] * vol;
                        final float[] array2 = buffer[1];
                        final int n2 = i;
                        array2[n2] += this.lastInput[1][i] * vol;
                    }
                }
                else {
                    for (int i = 0; i < this.lastInput[0].length; ++i) {
                        final float vol = trackIt.volumeControl.signal.valueAt(i);
                        final float[] array3 = buffer[0];
                        final int n3 = i;
                        array3[n3] += this.lastInput[0][i] * vol;
                        final float[] array4 = buffer[1];
                        final int n4 = i;
                        array4[n4] += this.lastInput[0][i] * vol;
                    }
                }
            }
        }
        // The audio kind returns the fresh buffer. Other kinds pass each inLevels channel and the
        // mix to assignSum and return inLevels itself, so no new array is handed back.
        if (this.getModel().getKind() == ClipKind.AUDIO) {
            outputLevels = buffer;
        }
        else {
            FloatArrayUtils.assignSum(inLevels[0], this.bufferedOutput[0]);
            if (inLevels.length > 1) {
                FloatArrayUtils.assignSum(inLevels[1], this.bufferedOutput[1]);
            }
            outputLevels = inLevels;
        }
        return outputLevels;
    }

    @Override
    public void sendNote(final MidiNoteEvent event) {
        // Every track receives the note, disabled ones included; tick, in contrast, skips disabled
        // tracks.
        for (final Object trackItem : this.tracks) {
            final ProjectItemView viewModel = (ProjectItemView) trackItem;
            viewModel.model.sendNote(event);
        }
    }

    @Override
    public Color getColor() {
        return Color.rgb(156, 140, 123);
    }

    /**
     * deviceModel must be an AudioTrack, or the cast that reads its session fails. One track is
     * created on that session, named from a decoded string followed by tracks.size() + 1 (so 1
     * here), and selected.
     */
    public TrackMixer(final DeviceModel parent, final Playback deviceModel) {
        super(parent, deviceModel);
        this.soloTrack = new SharedProperty((Object)null);
        this.tracks = FXCollections.observableList((List)new FastTable());
        // tracks must already exist here, because the persistence child is given the list itself.
        this.addChild(new XmlEntryNode(this, this.tracks, StringDecoder.decode(""), TextDecoder.decode(""), new TrackItemFactory(this)));
        this.selectedTrack = new SharedProperty((Object)null);
        this.lastInput = null;
        this.lastOutput = null;
        this.activeTracks = new ObservableArrayList();
        this.session = ((AudioTrack)deviceModel).session;
        final AudioTrack audioTrack = new AudioTrack(this.session);
        this.tracks.add((Object)new ProjectItemView(this, audioTrack, new StringBuilder().insert(0, StringDecoder.decode("")).append(this.tracks.size() + 1).toString()));
        this.selectedTrack.set(this.tracks.get(0));
    }

    @Override
    public void stop() {
        for (final Object trackItem : this.tracks) {
            final ProjectItemView viewModel = (ProjectItemView) trackItem;
            viewModel.model.stopAll();
        }
    }

    @Override
    public void tick(final int index, final long tick) {
        // Only enabled tracks tick, and within a track the order is the active slot, then the post
        // slots, then the pre slots.
        for (final Object trackItem : this.tracks) {
            final ProjectItemView viewModel = (ProjectItemView) trackItem;
            if (!(boolean)viewModel.enabledProperty.get()) {
                continue;
            }
            final AudioTrack trackModel = viewModel.model;
            // A track without an active slot skips straight to its post slots.
            if (trackModel.activeSlot.get() != null) {
                ((DeviceMiniPanelHolder)trackModel.activeSlot.get()).device.tick(index, tick);
            }
            if (!trackModel.postSlots.isEmpty()) {
                for (final Object slot : trackModel.postSlots) {
                    ((DeviceMiniPanelHolder) slot).device.tick(index, tick);
                }
            }
            if (trackModel.preSlots.isEmpty()) {
                continue;
            }
            for (final Object slot : trackModel.preSlots) {
                ((DeviceMiniPanelHolder) slot).device.tick(index, tick);
            }
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void sendMidi(final MidiEvent mapping) {
        for (final Object trackItem : this.tracks) {
            final ProjectItemView viewModel = (ProjectItemView) trackItem;
            viewModel.model.sendMidi(mapping);
        }
    }

    @Override
    public Pane createPane() {
        AppLog.logError(TextDecoder.decode(""));
        // The track list sits in a left scroll pane with horizontal scrolling disabled, and the
        // editor sits in a center scroll pane.
        final BorderPane base = new BorderPane();
        base.setStyle(StringDecoder.decode(""));
        final NoCacheScrollPane scrollPane = new NoCacheScrollPane();
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        final VBox container = new VBox(0.0);
        scrollPane.setStyle(TextDecoder.decode(""));
        scrollPane.setContent((javafx.scene.Node)container);
        base.setLeft((javafx.scene.Node)scrollPane);
        final VBox editorContainer = new VBox();
        editorContainer.setStyle(StringDecoder.decode(""));
        final ScrollPane editorScroll = new ScrollPane((javafx.scene.Node)editorContainer);
        base.setCenter((javafx.scene.Node)editorScroll);
        this.addTrackButton = new StyledButton(TextDecoder.decode(""), new AddItemHandler(this));
        final RunnableTask updater = new ListRefresher(this, container);
        // ListRefresher rebuilds the track list whenever tracks change, wrapped in
        // SelectLastListener, and the editor content follows selectedTrack.
        this.tracks.addListener(new SelectLastListener(this, updater));
        this.selectedTrack.addListener(new VBoxContentUpdater(this, true, editorContainer));
        // Fills the list once with the tracks that already exist before any change has happened.
        updater.run();
        return (Pane)base;
    }

    public ProjectItemView addTrack(final String id) {
        // The new track shares this mixer's session, is added at the end and becomes the
        // selection; id is used as given, and no check for duplicates is made.
        final AudioTrack track = new AudioTrack(this.session);
        final ProjectItemView newTrackView = new ProjectItemView(this, track, id);
        this.tracks.add((Object)newTrackView);
        this.selectedTrack.set(newTrackView);
        return newTrackView;
    }
}
