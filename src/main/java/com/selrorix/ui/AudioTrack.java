/*
 * Hosts the devices of one track and runs them for both audio and MIDI. The devices live in one
 * focused holder plus two ordered slot lists. Audio passes through the session engine (when
 * soloed), then the focused device, then the input slots in order. Notes enter the first output
 * slot and are handed on slot by slot until the last one passes them to the focused device and the
 * tool panel's MIDI output. updateActivity uses the same state to decide whether the scheduler
 * keeps the track, and while the track is suspended process hands its input back untouched.
 * Devices are built from XML elements by the session's device factory, and detach removes a
 * device's holder together with the bindings that name it.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javafx.beans.InvalidationListener;
import javafx.scene.layout.Pane;

import javax.sound.midi.MidiEvent;

import javolution.util.FastSet;
import javolution.util.FastTable;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.fxml.controllers.MediaRackController;
import ru.dalravik.Processor;
import ru.dalravik.TimeContext;

public class AudioTrack extends AbstractTrack implements Processor {

    /**
     * Holder of the single focused device, or null; each change queues an activity refresh through
     * the listener added in the constructor.
     */
    public SharedProperty focused = new SharedProperty(null);
    /**
     * activeSlot and every name on the next declaration point to the same object as focused, so a
     * set through any of them changes focused and fires its listeners.
     */
    public SharedProperty<DeviceMiniPanelHolder> activeSlot = focused;
    public SharedProperty deviceSlot = focused, holderProperty = focused, panelHolder = focused,
            contentProperty = focused, primary = focused, holder = focused, selection = focused;
    public List plugins;
    /**
     * Meter fed in process with the processed buffer when the track is muted, active or visible;
     * updateActivity clears it by recording null.
     */
    public EnvelopeFollower longBuffer;

    /**
     * Meter fed with the incoming buffer before the engine or any device touches it, and only
     * while muteState is true.
     */
    public  EnvelopeFollower shortBuffer;

    public SelectionPresenter presenter;
    public ToolPanel toolPanel;


    public  OrderedItemList outputBus;

    /**
     * When true, process skips the session engine even while the track is soloed.
     */
    public boolean bypassed = false;


    public SequencerTrack session;
    /**
     * Pooled copy of up to two channels of the audio left after the input slots, held only while
     * the session grid's plugin list is non-empty, otherwise null.
     */
    public float[][] cachedOutput;


    /**
     * Starts true and is then kept by updateActivity; while true, process returns its input as is.
     */
    public SharedProperty  suspended = new SharedProperty(true);

    @Override
    public DeviceInfo getBusInfo() {
        return session.window.stageFactory;
    }

    public static void refreshActivity(AudioTrack track) {
        track.updateActivity();
    }

    // A track with nothing to process is taken out of the scheduler and its meters are cleared.
    public void updateActivity() {


        // The track is idle only when all of these hold: not soloed, no input slots, no focused
        // device, and either no channel item or one that is not suspended and has no entries. For
        // example a non-soloed track with one input slot stays scheduled.
        if (!((TrackState) session.mode.get()).solo && preSlots.isEmpty() && focused.get() == null
                && (presenter.modeProperty.get() == null
                || !(Boolean) ((ChannelItem) presenter.modeProperty.get()).suspendedFlag.get() && ((ChannelItem) presenter.modeProperty.get()).entries.size() == 0)) {

            session.context.getScheduler().activeTracks.remove(this);
            suspended.set(true);
            // Recording null into both meters clears them, using the last block size and rate seen
            // by process, or the constructor's 1024 and 48000 before the first block.
            shortBuffer.record((float[][]) null, bufferSize, sampleRate);
            longBuffer.record((float[][]) null, bufferSize, sampleRate);
            return;

        }

        session.context.getScheduler().activeTracks.add(this);
        suspended.set(false);
    }

    private  StatePane pending;


    public AudioTrack(SequencerTrack session) {
        // Changes to focused do not recompute activity at once but queue an ActivityRefresh on the
        // session state; the lambda reads this.session, which is assigned below, and this
        // constructor never sets focused.
        focused.addListener((InvalidationListener) observable -> this.session.context.sessionState.addOrdered(new ActivityRefresh(this)));
        preSlots = new ObservableArrayList();
        plugins = new FastTable();
        shortBuffer = new EnvelopeFollower(64);
        longBuffer = new EnvelopeFollower(8);
        // Defaults used by updateActivity when clearing the meters, until process records the real
        // block length and sample rate.
        bufferSize = 1024;
        sampleRate = 48000.0F;
        this.session = session;
        this.app = session.context;
        toolPanel = new ToolPanel(this);
        // presenter must exist before updateActivity below, which reads its modeProperty.
        presenter = new SelectionPresenter(this);

        addStateNode(toolPanel);
        addStateNode(presenter);

        // postSlots is already built by its field initializer, which runs before this body; each
        // slot list gets its own XmlItemList with its own element handler object.
        addStateNode(new XmlItemList(postSlots, FeedbackDelayLine.resolve(""),
                ListenerList.resolve(""), new ElementQuery(this, session)));
        addStateNode(new XmlItemList(preSlots, FeedbackDelayLine.resolve(""),
                ListenerList.resolve(""), new InputSlotFactory(this, session)));
        addStateNode(new DeviceElementHandler(this, session));

        SlotListListener handler = new SlotListListener(this);
        preSlots.addListener(handler);
        SelectionListener selectionListener = new SelectionListener(this);
        focused.addListener(selectionListener);

        SelectionListener6 selected = new SelectionListener6(this);
        presenter.modeProperty.addListener(selected);

        presenter.modeProperty.addListener(new RefreshOnChangeListener2(this));

        // Runs only after presenter, both slot lists and the default block size are set, since the
        // activity check reads all of them.
        updateActivity();
        inputBus = new OrderedItemList(preSlots, true, null);
        inputBus.horizontal = true;

         outputBus = new OrderedItemList(postSlots, true, null);

        outputBus.horizontal = true;
    }


    @Override
    public void detach(AudioNode node) {
        activeOwners.remove(node);
        // A node that is the focused device is only cleared from focused, and the slot lists are
        // not searched.
        if (focused.get() != null && ((DeviceMiniPanelHolder) focused.get()).device == node) {
            focused.set(null);
        } else {
            // Matches are gathered first and removed after both loops, so neither list is changed
            // while it is being iterated.
            List found = new FastTable();
            for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) postSlots) {
                if (slot.device == node) {
                    found.add(slot);
                }
            }
            for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) preSlots) {
                if (slot.device == node) {
                    found.add(slot);
                }
            }
            postSlots.removeAll(found);
            preSlots.removeAll(found);
        }
        // Runs on both paths, dropping every parameter control, beat group and mapping whose
        // parent is the node.
        clearBindings(node);
    }

    public void release() {
        // Any other track whose presenter currently selects this track is pointed back at the
        // default track's playback state, and the change is logged.
        for (SequencerTrack track : (Iterable<SequencerTrack>) app.currentPanel.tracks) {
            if (track.grid != this) {
                if (track.grid.presenter.selectedProperty.get() != null && ((ChannelSelector) track
                        .grid.presenter.selectedProperty.get()).selection.get() == this) {
                    track.grid.presenter.selectedProperty.set(app.documentModel.defaultTrack.grid.presenter.playbackState);
                    AppLog.logError(FeedbackDelayLine.resolve("") + track.getName() + ListenerList.resolve("") + session.getName() + FeedbackDelayLine.resolve(""));
                }
            }
        }


        // Holders are copied into a separate list first, so the loop does not depend on changes
        // detach may make to the slot lists or to focused.
        List slots = new LinkedList();
        slots.addAll(preSlots);
        slots.addAll(postSlots);
        if (focused.get() != null) {
            slots.add(focused.get());
        }
        for (Object slot1 : slots) {
            DeviceMiniPanelHolder slot = (DeviceMiniPanelHolder) slot1;
            slot.detach();
        }
        // Clearing the channel item comes last, so the presenter's mode listeners fire only after
        // the devices are detached.
        presenter.modeProperty.set(null);
    }

    public void replaceSlot(ViewableModule old, ClipKind slotKind, Element slot) {
        AudioNode.checkElement(slot);
        // For FOCUS a focused holder must already exist; it is detached and the new device takes
        // its place.
        if (slotKind == ClipKind.FOCUS) {
            ((DeviceMiniPanelHolder) focused.get()).detach();
            focused.set(this.session.context.deviceFactory.createDevice(slot, this, ClipKind.FOCUS));
            ((DeviceMiniPanelHolder) focused.get()).getOrCreatePane().requestFocus();
        } else {

            // The old holder's index is read from getStyle() before it is detached, and the new
            // device is inserted at that index. old must be in one of the slot lists, or findSlot
            // returns null. Example: replacing the second input slot inserts the new device at
            // index 1.
            int pos = (Integer) findSlot(old).getStyle().get();
            findSlot(old).detach();
            // If slotKind is neither INPUT nor OUTPUT, the old holder is detached and nothing is
            // inserted.
            if (slotKind == ClipKind.INPUT) {
                DeviceMiniPanelHolder view = this.session.context.deviceFactory.createDevice(slot, this, ClipKind.INPUT);
                preSlots.add(pos, view);
                view.getOrCreatePane().requestFocus();
            }
            if (slotKind == ClipKind.OUTPUT) {
                DeviceMiniPanelHolder view = this.session.context.deviceFactory.createDevice(slot, this, ClipKind.OUTPUT);
                postSlots.add(pos, view);
                view.getOrCreatePane().requestFocus();
            }

        }


    }


    /**
     * Ticks the focused device first, then the output slots, then the input slots, each list in
     * order.
     */
    public void dispatchTick(int tick, long time) {
        if (focused.get() != null) {
            ((DeviceMiniPanelHolder) focused.get()).device.tick(tick, time);
        }
        if (!postSlots.isEmpty()) {
            for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) postSlots) {
                slot.device.tick(tick, time);
            }
        }
        if (!preSlots.isEmpty()) {
            for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) preSlots) {
                slot.device.tick(tick, time);
            }
        }
    }

    @Override
    public void restoreState(Element state) {
        super.restoreState(state);
    }

    @Override
    public void sendNote(MidiNoteEvent note, AudioNode target) {
        // Called when a device emits a note, this finds the emitter among the output slots and
        // passes the note to the next slot. Example: with output slots [A, B], a note from A goes
        // to B. A note from B, or from a device not in the output list, goes to the focused device
        // and to the tool panel's MIDI output.
        int idx = -1;
        for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) postSlots) {
            if (slot.device == target) {
                idx = postSlots.indexOf(slot);
            }
        }
        if (idx != -1 && postSlots.size() > idx + 1) {


            ((DeviceMiniPanelHolder) postSlots.get(idx + 1)).device.sendNote(note);
        } else {
            if (focused.get() != null) {
                ((DeviceMiniPanelHolder) focused.get()).device.sendNote(note);
            }
            if (toolPanel.selected.getValue() != null) {
                ((MidiOutput) toolPanel.selected.getValue()).sendNote(note, toolPanel.getIndex());
            }
        }
    }

    public void applyParam(MidiPatchMessage message, float amount) {

        // Only output slot devices receive the patch parameter; the focused device and the input
        // slots do not.
        for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) postSlots) {
            slot.device.applyParam(message, amount);
        }


    }

    public void sendMidi(MidiEvent event) {
        // Raw MIDI events go to the focused device and to every input slot, but not to the output
        // slots.
        if (focused.get() != null) {
            ((DeviceMiniPanelHolder) focused.get()).device.sendMidi(event);
        }
        for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) preSlots) {
            slot.device.sendMidi(event);
        }
    }

    public void sendNote(MidiNoteEvent note) {


        // Transpose is applied only at this entry point, by building a new event that keeps the
        // timestamp and channel. Example: note 60 with transpose -12 becomes 48. Notes passed
        // along the output chain by sendNote(note, target) are not shifted again.
        if ((Integer)app.toolbar.transpose.get() != 0)

        {
            MidiNoteEvent conv = new MidiNoteEvent(note.getNote() + (Integer)app.toolbar.transpose.get(), note.getValue(), note
                    .isActive());

            conv.timestamp = note.timestamp;
            conv.channel = note.channel;
            note = conv;

        }


        // With output slots present, only the first one receives the note and the chain in
        // sendNote(note, target) carries it on. Otherwise the focused device, or failing that the
        // first input slot, receives it along with the tool panel's MIDI output.
        if (!postSlots.isEmpty()) {
            ((DeviceMiniPanelHolder) postSlots.get(0)).device.sendNote(note);
        } else {
            if (focused.get() != null) {

                ((DeviceMiniPanelHolder) focused.get()).device.sendNote(note);

            } else if (!preSlots.isEmpty()) {
                ((DeviceMiniPanelHolder) preSlots.get(0)).device.sendNote(note);

            }

            if (toolPanel.selected.getValue() != null) {
                ((MidiOutput) toolPanel.selected.getValue()).sendNote(note, toolPanel.getIndex());
            }
        }
    }

    // the device becomes the source of the track, which is scheduled again
    public void add(DeviceMiniPanelHolder view) {
        // Unlike setActiveSlot and loadActive, the previous focused holder is not detached here.
        focused.set(view);
        // focused's listener only queues a refresh, so activity is also updated right away.
        updateActivity();
        view.getOrCreatePane().requestFocus();
    }

    public void setActiveSlot(DeviceMiniPanelHolder view) {
        // The old holder is detached before being replaced; activity is left to the refresh queued
        // by focused's listener.
        if (focused.get() != null) {
            ((DeviceMiniPanelHolder) focused.get()).detach();
        }
        focused.set(view);
    }

    public void addToOutputs(Element pluginSlot) {
        AudioNode.checkElement(pluginSlot);
        // Appends at the end of the output list and moves keyboard focus to the new panel.
        DeviceMiniPanelHolder view = this.session.context.deviceFactory.createDevice(pluginSlot, this, ClipKind.OUTPUT);
        postSlots.add(view);
        view.getOrCreatePane().requestFocus();

    }

    public void addToInputs(Element pluginSlot) {
        AudioNode.checkElement(pluginSlot);
        DeviceMiniPanelHolder view = this.session.context.deviceFactory.createDevice(pluginSlot, this, ClipKind.INPUT);
        preSlots.add(view);
        view.getOrCreatePane().requestFocus();
    }

    public void loadActive(Element pluginSlot) {
        AudioNode.checkElement(pluginSlot);
        if (focused.getValue() != null) {
            ((DeviceMiniPanelHolder) focused.getValue()).detach();
        }
        focused.set(this.session.context.deviceFactory.createDevice(pluginSlot, this, ClipKind.FOCUS));
        ((DeviceMiniPanelHolder) focused.get()).getOrCreatePane().requestFocus();
    }

    /**
     * Matches by identity, searching input slots before output slots; returns null for the focused
     * device or for a device in neither list.
     */
    public DeviceMiniPanelHolder findSlot(ViewableModule device) {
        for (DeviceMiniPanelHolder slot1 : (Iterable<DeviceMiniPanelHolder>) preSlots) {
            if (slot1.device == device) {
                return slot1;
            }
        }
        for (DeviceMiniPanelHolder slot1 : (Iterable<DeviceMiniPanelHolder>) postSlots) {
            if (slot1.device == device) {
                return slot1;
            }
        }
        return null;
    }

    public void releasePreSlots() {
        // Iterates over a copy, since detach may change preSlots.
        for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) CollectionUtils.copyOf(preSlots)) {
            slot.detach();
        }
    }

    public void loadSlot(ClipKind placement, Element pluginSlot) {
        AudioNode.checkElement(pluginSlot);
        // Nothing is loaded unless the editor's current item is a StateAwareNode.
        if (!(this.app.editorDelegate.current() instanceof StateAwareNode)) {
            return;
        }
        StateAwareNode current = (StateAwareNode) this.app.editorDelegate.current();
        if (placement == ClipKind.FOCUS) {
            if (focused.getValue() != null) {
                ((DeviceMiniPanelHolder) focused.getValue()).getOrCreatePane().requestFocus();
            }
            String name = pluginSlot.getAttributeValue("");
            DeviceMiniPanelHolder currentHolder;
            // If the editor shows a holder whose device model name equals the attribute read from
            // the element, that device loads the element and is reset in place, instead of a new
            // focused device being created.
            if (current != null && current.getTarget() instanceof DeviceMiniPanelHolder
                    && (currentHolder = (DeviceMiniPanelHolder) current.getTarget()).device.getModel().getName2()
                    .equals(name)) {
                currentHolder.device.load(pluginSlot);
                currentHolder.device.reset();
                return;
            }
            // Otherwise a new focused device replaces the old one and starts from a reset.
            loadActive(pluginSlot);
            ((DeviceMiniPanelHolder) focused.getValue()).device.reset();
            return;

        }

        AudioNode.checkElement(pluginSlot);
        // The same in-place reuse applies to input and output placements when the model names
        // match.
        if (current != null && current.getTarget() instanceof DeviceMiniPanelHolder) {
            DeviceMiniPanelHolder currentHolder = (DeviceMiniPanelHolder) current.getTarget();
            String name = pluginSlot.getAttributeValue("");
            AppLog.logError(ListenerList.resolve("") + name);
            if (currentHolder.device.getModel().getName2().equals(name)) {
                currentHolder.device.load(pluginSlot);
                currentHolder.device.reset();
                return;
            }
        }
        DeviceMiniPanelHolder view = this.session.context.deviceFactory.createDevice(pluginSlot, this, placement);
        int pos = -1;
        DeviceMiniPanelHolder currentHolder;
        // When the editor's holder is of the same kind as the placement, the new device takes over
        // its index and the old holder is detached. Otherwise pos stays -1 and the new device is
        // appended. Example: with the editor on the input slot at index 1, an INPUT load inserts
        // at 1.
        if (current != null && current.getTarget() instanceof DeviceMiniPanelHolder
                && (currentHolder = (DeviceMiniPanelHolder) current.getTarget()).device.getModel().getKind() == placement)

        {

            pos = (Integer) currentHolder.getStyle().get();
            currentHolder.detach();

        }
        // A placement other than INPUT or OUTPUT creates the device without adding it to either
        // list.
        if (placement == ClipKind.INPUT) {
            if (pos == -1) {
                preSlots.add(view);
            } else {
                preSlots.add(pos, view);
            }
        } else if (placement == ClipKind.OUTPUT) {
            if (pos == -1) {
                postSlots.add(view);
            } else {
                postSlots.add(pos, view);
            }
        }
        view.getOrCreatePane().requestFocus();
        view.device.reset();
    }

    @Override
    public void setParameter(ParameterControl parameter, float value, boolean notify, boolean trace, boolean manual) {
        session.setParameter(parameter, value, notify, trace, manual, true);
    }

    @Override
    public void clearBindings(AudioNode target) {
        // Each scan collects matches into toRemove and removes them afterwards, so no collection
        // is changed while being iterated; toRemove is cleared before each reuse.
        List<ParameterControl> toRemove = new FastTable();
        for (ParameterControl b : (Iterable<ParameterControl>) session.pieces) {
            if (b.parent == target) {
                toRemove.add(b);
            }
        }
        for (ParameterControl param : toRemove) {
            session.removeControl(param);
        }
        List<ClipEntry> groups = new FastTable<>();
        for (ClipEntry entry : (Iterable<ClipEntry>) session.beatGroups) {
            if (((ParameterControl) entry.parameter.get()).parent == target) {
                groups.add(entry);
            }
        }
        session.beatGroups.removeAll(groups);
        // Sync entries and mappings are cleaned per page group, through that group's sync
        // controller for this session.
        for (ItemGroup group : (List<ItemGroup>) session.getPageTree().items) {
            toRemove.clear();
            ItemSyncController sync=  group.syncFor(session);
            for (ParameterControl ds : (Set<ParameterControl>) (Set) sync.entries.keySet()) {
                if (ds.parent == target) {
                    toRemove.add(ds);
                }
            }
            for (ParameterControl param : toRemove) {
                sync.entries.remove(param);
            }
            toRemove.clear();
            for (ParameterControl ds : (Set<ParameterControl>) (Set) session.noteMap.map.keySet()) {
                if (ds.parent == target) {
                    toRemove.add(ds);
                }
            }
            for (ParameterControl param : toRemove) {
                session.noteMap.map.remove(param);
            }
            toRemove.clear();
            for (ParameterControl ds : (Set<ParameterControl>) (Set) sync.mapping.keySet()) {
                if (ds.parent == target) {
                    toRemove.add(ds);
                }
            }
            for (ParameterControl param : toRemove) {
                sync.mapping.remove(param);
            }
        }
    }

    public void stopAll() {
        // Stops input slots, then output slots, then the focused device.
        for (int i = 0; i < preSlots.size(); i++) {
            ((DeviceMiniPanelHolder) preSlots.get(i)).device.stop();
        }
        for (int i = 0; i < postSlots.size(); i++) {
            ((DeviceMiniPanelHolder) postSlots.get(i)).device.stop();
        }
        if (focused.get() != null) {
            ((DeviceMiniPanelHolder) focused.get()).device.stop();
        }

    }

    // Redraws the panels of the track's devices.
    public void refresh() {
        if (focused.get() != null) {
            ((DeviceMiniPanelHolder) focused.get()).device.refresh();
        }
        for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) preSlots) {
            slot.device.refresh();
        }
        for (DeviceMiniPanelHolder slot : (Iterable<DeviceMiniPanelHolder>) postSlots) {
            slot.device.refresh();
        }
    }

    public void shutdown() {
        // An armed track stops the session engine before its devices are shut down.
        if (((TrackState) session.mode.get()).armed) {
            session.engine.stop();
        }
        if (focused.get() != null) {
            ((DeviceMiniPanelHolder) focused.get()).device.shutdown();
        }

        for (final DeviceMiniPanelHolder view : (Iterable<DeviceMiniPanelHolder>) preSlots) {

            view.device.shutdown();

        }

        for (final DeviceMiniPanelHolder view : (Iterable<DeviceMiniPanelHolder>) postSlots) {

            view.device.shutdown();
        }
        // Ends by sending all-notes-off on the tool panel's channel index to the selected MIDI
        // output, so notes sent earlier are not left sounding.
        if (toolPanel.selected.getValue() != null) {
            ((MidiOutput) toolPanel.selected.getValue()).send(MidiMessages.allNotesOffMessage(toolPanel.getIndex()).getMessage());

        }


    }

    @Override
    public String getName() {
        return session.getName();
    }

    @Override
    public String getDescription() {
        return ListenerList.resolve("");
    }

    public ChannelItem getRouting() {
        return getChannelItem();
    }

    /**
     * The channel item is whatever the presenter's modeProperty holds, and it can be null.
     */
    @Override
    public ChannelItem getChannelItem() {
        return (ChannelItem) presenter.modeProperty.get();
    }


    @Override
    public ObjectRegistry getRegistry() {
        return session.controlRegistry;
    }

    public MainWindow app;
    public ObservableArrayList preSlots;


    public final Set activeOwners = new FastSet();

    public ObservableArrayList postSlots = new ObservableArrayList();

    private int bufferSize;
    private float sampleRate;

    /**
     * Reused on each process call as the snapshot of preSlots, so no list is allocated per block.
     */
    public ObservableArrayList scratchSlots = new ObservableArrayList();

    public void setVolume(float value) {
        presenter.processor.effectChain.setValue(value);
    }

    private Pane view;

    public OrderedItemList inputBus;


    /**
     * Set while process runs; finding it already set on entry marks a re-entrant call.
     */
    public boolean busy = false;

    @Override
    public synchronized float[][] process(float[][] buffer, TimeContext timeContext) {

        // A disposed session passes audio through before busy is touched.
        if (session.disposed) {
            return buffer;
        }


        // re-entrant call: dump the stack for diagnosis
        if (!(busy) == false) {
            Thread.dumpStack();
        }


        // The block length and rate are kept for updateActivity's meter clearing.
        this.bufferSize = timeContext.getLength();
        this.sampleRate = timeContext.getSampleRate();
        busy = true;

        // A suspended track drops its cached copy and passes its input through; busy is cleared on
        // this exit, as on the later ones.
        if ((Boolean) suspended.get()) {

            cachedOutput = null;

            busy = false;
            return buffer;
        }


        if ((Boolean) session.muteState.get()) {
            shortBuffer.record(buffer, timeContext.getLength(), timeContext.getSampleRate());
        }

        if (((TrackState) session.mode.get()).solo && !bypassed) {
            // A failure in the engine is logged, and the buffer carries on as it was before the
            // call.
            try {
                buffer = session.engine.process(buffer, timeContext);

            } catch (Exception ex) {
                AppLog.logError("" + session.mode.get() + FeedbackDelayLine.resolve("") + ((TrackState) session.mode.get()).armed +
                        ListenerList.resolve("") + session.engine);
                ex.printStackTrace();
            }
        }

        // The focused device runs only when it is active and not bypassed.
        if (focused.get() != null && ((DeviceMiniPanelHolder) focused.get()).device.isActive()
                && !(Boolean) ((ViewableModule) ((DeviceMiniPanelHolder) focused.get()).device).bypassed.get()) {
            buffer = ((DeviceMiniPanelHolder) focused.get()).device.process(buffer, timeContext);
        }


        // mono input is widened to stereo
        if (buffer != null && buffer.length == 1) {
            // The second channel comes from the pooled float buffers and receives a copy of the
            // first, since a sum over one source equals that source.
            buffer = new float[][]{buffer[0], timeContext.encoding.buffers.acquireFloats()};
            FloatArrayUtils.assignSum(buffer[1], new float[][]{buffer[0]});
        }

        // Input slots run from a snapshot, so changes to preSlots during the pass do not affect
        // it; bypassed slots are skipped, and each slot's output becomes the next slot's input.
        scratchSlots.clear();
        scratchSlots.addAll(preSlots);

        for (Object obj : scratchSlots) {
            DeviceMiniPanelHolder slot = (DeviceMiniPanelHolder) obj;
            if ((Boolean) ((ViewableModule) slot.device).bypassed.get()) {
                continue;
            }
            buffer = slot.device.process(buffer, timeContext);
        }





        // With no plugins on the session grid, or no audio left, the cached copy goes back to the
        // pool.
        if (session.grid.plugins.isEmpty() || buffer == null) {

            timeContext.encoding.buffers.releaseMatrix(cachedOutput, 4);
            cachedOutput = null;
        } else {
            // A new matrix is taken when none is held or the block length has changed, for example
            // from 512 to 1024 frames.
            if (cachedOutput == null || cachedOutput[0].length != timeContext.getLength()) {
                cachedOutput = timeContext.encoding.buffers.acquireMatrix();

                AppLog.logWarning(FeedbackDelayLine.resolve(""));
            }

            // Copies at most two channels, each at the buffer's own length.
            for (int i = 0, Nch = MathUtils.minInt(2, buffer.length); i < Nch; ++i) {
                System.arraycopy(buffer[i], 0, cachedOutput[i], 0, buffer[i].length);
            }
        }

        if (buffer != null && buffer.length != 0) {
            presenter.processor.process(buffer, timeContext);
        }


        // The long meter records only when the track is muted, active or has a visible pane.
        if ((Boolean) session.muteState.get() || (Boolean) session.active.get() || session.getPane().isVisible()) {
            longBuffer.record(buffer, timeContext.getLength(), timeContext.getSampleRate());
        }

        // While recording, the track returns null instead of its audio.
        if ((Boolean) session.recording.get()) {

            busy = false;
            return null;
        }

        // When muteState is true, the output is also pushed to the session's menu.
        if ((Boolean) session.muteState.getValue()) {
            session.menu.push(buffer, timeContext);
        }


        busy = false;
        return buffer;
    }



    public Pane getOrCreateView() {
        // The view is built once; if loading fails the error is printed, view stays null, and the
        // next call tries again.
        if (view == null) {
            try {
                FxmlView deviceSelection = new FxmlView(FeedbackDelayLine.resolve(""));
                MediaRackController mediaRackController = (MediaRackController) deviceSelection.loader
                        .getController();

                view = deviceSelection.root;
                mediaRackController.populate(this, ((TrackState) session.mode.get()).instrumentMode, app.hoverValueBinder);


            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }


        return view;
    }
}
