/*
 * Maintains the channel choices offered to tracks: a list of output ChannelSelectors (segments)
 * and a list of input ChannelItems (selectedItems), both built from the inherited channel lists.
 * render fills them when activeProperty was null before the superclass call, and refresh prunes
 * them when it was non-null, also shutting down every track grid. After each render, syncSelection
 * pushes the chosen segment to the default track and gives each track with no selection the first
 * locked segment. The constructor wires redraw listeners and a tempo update task, then registers
 * with the settings and StudioApp events.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastMap;
import javolution.util.FastSet;
import javolution.util.FastTable;

import app.StudioApp;
import ru.dalravik.AudioChannel;
import ru.es.SelrorixStudio.LogSink;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;
import ru.es.SelrorixStudio.fxml.controllers.IndexController;
import ru.telledor.binding.ParameterProperty;

public final class TrackController extends ControllerBase {
    public final MainWindow application;
    public ParameterProperty chooser;
    public Map cache;
    public List clips;
    public RunnableTask updateTask;
    public long maxEntries = 1000000;
    /**
     * Output selectors, with a null placeholder at index 0 after render; any change to this list
     * reaches the RedrawOnInvalidate listener added in the constructor.
     */
    public final ObservableList segments = FXCollections.observableArrayList();
    public float[] gains;
    public Renderer rootNode;
    public ChannelSelector selectedSegment;
    public long lastUpdate;
    public FlagProperty2 flag = new FlagProperty2(false);
    /**
     * Input channel items; render replaces the contents with null, ChannelItem.NONE and then the
     * channel entries.
     */
    public final ObservableList selectedItems = FXCollections.observableArrayList();
    public Set selectedSet = new FastSet();

    public void onIdle() {
    }

    @Override
    public void refresh() {
        // Read before super.refresh runs, so the pruning below follows the value seen before that
        // call.
        boolean z = this.activeProperty.get() != null;
        super.refresh();
        if (z) {
            for (SequencerTrack sequencerTrack : (Iterable<SequencerTrack>) this.application.currentPanel.tracks) {
                sequencerTrack.grid.shutdown();
            }
            // Removals are collected first and applied with removeAll, which avoids changing the
            // observable list while iterating over it.
            List<ChannelSelector> fastTable = new FastTable();
            for (ChannelSelector channelSelector : (Iterable<ChannelSelector>) this.segments) {
                // Only selectors whose useCustomText is false are removed; null entries and custom
                // selectors stay, so the leading null survives.
                if (channelSelector != null && !((Boolean) channelSelector.useCustomText.get()).booleanValue()) {
                    fastTable.add(channelSelector);
                }
            }
            // Cleared before removal so it cannot point at a removed selector; it is not
            // reassigned here.
            this.selectedSegment = null;
            this.segments.removeAll(fastTable);
            List<ChannelItem> fastTable2 = new FastTable();
            for (ChannelItem channelItem : (Iterable<ChannelItem>) this.selectedItems) {
                // Items whose selected flag is false are pruned; selected items and null entries
                // remain.
                if (channelItem != null && !((Boolean) channelItem.selected.get()).booleanValue()) {
                    fastTable2.add(channelItem);
                }
            }
            this.selectedItems.removeAll(fastTable2);
        }
        // onIdle does nothing here; the calling thread then sleeps 500 ms, and an
        // InterruptedException is only printed, so refresh still returns normally.
        onIdle();
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized String render(String str) {
        AppLog.logDebug(LineConnection.decode("") + str);
        // The inverse of refresh's test: the lists are built only when activeProperty was null
        // before super.render.
        boolean z = activeProperty.get() == null;
        String render = super.render(str);
        if (z) {
            List fastTable = new FastTable();
            fastTable.add(null);
            fastTable.add(ChannelItem.NONE);
            AudioChannel audioChannel = null;
            // Each channel after the first also gets a pair item with its predecessor, added
            // before its own single item; for channels A, B and C the list becomes null, NONE, A,
            // (A,B), B, (B,C), C.
            for (AudioChannel audioChannel2 : (Iterable<AudioChannel>) inputChannels) {
                if (audioChannel != null) {
                    fastTable.add(new ChannelItem(audioChannel, audioChannel2));
                }
                fastTable.add(new ChannelItem(audioChannel2));
                audioChannel = audioChannel2;
            }
            // setAll replaces the whole list in one change, unlike segments below, which are
            // appended to.
            this.selectedItems.setAll(fastTable);
            for (ChannelItem channelItem : (Iterable<ChannelItem>) this.selectedItems) {
                if (channelItem != null) {
                    // Null is skipped, so the leading placeholder is never bound.
                    channelItem.bind(inputChannels);
                }
            }
            for (SequencerTrack sequencerTrack : (Iterable<SequencerTrack>) this.application.currentPanel.tracks) {
                if (sequencerTrack.grid.getChannelItem() != null) {
                    sequencerTrack.grid.getChannelItem().bind(inputChannels);
                }
            }
            // Outputs are paired the same way: for A, B and C the new selectors are A, (A,B), B,
            // (B,C), C, and selectedSegment becomes the first pair (A,B) unless it is already set.
            // With a single output no pair exists, so selectedSegment keeps its previous value,
            // possibly null.
            List<ChannelSelector> fastTable2 = new FastTable();
            AudioChannel audioChannel3 = null;
            for (AudioChannel audioChannel4 : (Iterable<AudioChannel>) outputChannels) {
                if (audioChannel3 != null) {
                    ChannelSelector channelSelector = new ChannelSelector(this, audioChannel3, audioChannel4);
                    fastTable2.add(channelSelector);
                    if (this.selectedSegment == null) {
                        this.selectedSegment = channelSelector;
                    }
                }
                fastTable2.add(new ChannelSelector(this, audioChannel4));
                audioChannel3 = audioChannel4;
            }
            // addAll appends without clearing, so a later render with a null active property adds
            // selectors next to the earlier ones.
            this.segments.addAll(fastTable2);
            // Ensures a null placeholder at the front; a list that already holds null anywhere is
            // left as it is.
            if (!this.segments.contains(null)) {
                this.segments.add(0, null);
            }
        }
        // Runs on every render, whether or not the lists were rebuilt.
        syncSelection();
        return render;
    }

    public void syncSelection() {
        ChannelSelector channelSelector;
        AppLog.logError(LineConnection.decode(""));
        // The default track's mode is reset to NONE before its selection is set from
        // selectedSegment, which may be null.
        this.application.documentModel.defaultTrack.grid.presenter.modeProperty.set(ChannelItem.NONE);
        if (this.selectedSegment == null) {
            AppLog.logError(IndexController.decode("") + this.selectedSegment);
            this.application.documentModel.defaultTrack.grid.presenter.selectedProperty.set(null);
        } else {
            this.application.documentModel.defaultTrack.grid.presenter.selectedProperty.set(this.selectedSegment);
        }
        // Finds the first non-null selector that is locked; channelSelector ends as that match, or
        // null when none is locked.
        Iterator<ChannelSelector> it = this.segments.iterator();
        while (true) {
            if (it.hasNext()) {
                channelSelector = it.next();
                if (channelSelector != null && channelSelector.locked) {
                    break;
                }
            } else {
                channelSelector = null;
                break;
            }
        }
        // Only tracks without a selection are filled, and tracks that have one keep it; when no
        // selector is locked, null is written and those tracks stay unselected.
        for (SequencerTrack sequencerTrack : (List<SequencerTrack>) this.application.documentModel.getTracks(false)) {
            if (sequencerTrack.grid.presenter.selectedProperty.get() == null) {
                sequencerTrack.grid.presenter.selectedProperty.set(channelSelector);
            }
        }
    }

    public TrackController(MainWindow mainWindow, FxTaskQueue fxTaskQueue, DeviceInfo deviceInfo) {
        super(deviceInfo, fxTaskQueue);
        // Field initializers have already run by this point, so segments exists; both lists get
        // redraw listeners before the other fields are assigned.
        segments.addListener(new RedrawOnInvalidate(this));
        mainWindow.currentPanel.tracks.addListener(new RedrawOnInvalidate(this));
        this.cache = new FastMap();
        this.clips = new FastTable();
        this.updateTask = new OrderingAction(this);
        // One task instance serves both listeners and also runs once immediately; when it runs,
        // application and chooser are not yet assigned.
        RunnableTask tempoUpdateTask = new TempoUpdateTask(this);
        this.primaryProperty.addListener(new RunOnChangeListener2(this, tempoUpdateTask));
        this.blockSizeProperty.addListener(new RunOnChangeListener(this, tempoUpdateTask));
        tempoUpdateTask.run();
        this.chooser = new ParameterProperty(this, true, LineConnection.decode(""));
        this.lastUpdate = 0L;
        this.application = mainWindow;
        this.info = deviceInfo;
        // Registration with the settings and StudioApp.events happens only after every field above
        // is assigned.
        Settings.getInstance().register(this);
        StudioApp.events.attach(this);
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    /**
     * These getters unbox property values, so a null value throws NullPointerException.
     */
    public double getTempo() {
        return ((Double) this.application.transport().tempo.bpm.get()).doubleValue();
    }

    @Override
    public String getTagName() {
        return LineConnection.decode("");
    }

    public double getZoom() {
        return ((Double) this.application.getPrefs().zoom.get()).doubleValue();
    }

    public boolean isEnabled() {
        return ((Boolean) this.application.getPrefs().enabled.get()).booleanValue();
    }

    /**
     * Logs a warning only when lastError is still null after the superclass validation.
     */
    @Override
    public void validate() {
        super.validate();
        if (this.lastError == null) {
            LogSink.get().warn(IndexController.decode(""));
        }
    }

    /**
     * Passes updateTask, the OrderingAction created in the constructor, to the task queue's
     * runOnceReady.
     */
    public void scheduleUpdate() {
        this.taskQueue.runOnceReady(this.updateTask);
    }

    /**
     * Each call increments the application's active counter when the player is playing and its
     * idle counter otherwise, then returns a new DeferredRunner for this controller; the player is
     * not passed on.
     */
    public Canvas2 createCanvas(AudioPlayer audioPlayer) {
        if (audioPlayer.isPlaying()) {
            this.application.counters.active++;
        } else {
            this.application.counters.idle++;
        }
        return new DeferredRunner(this);
    }
}
