/*
 * Manages the selected clip regions of one sequencer track and turns selection actions into edits
 * of the current pattern's segment store. Most edits are wrapped with SegmentStore.create and
 * queued on the window's scheduler, while deletion goes through the window's command executor. The
 * selection set belongs to the window's playlist holder, is watched by a NoteSelectionSync
 * listener and is cleared whenever the track's current pattern changes. A static clipboard element
 * holds a serialized store, and loadSaved feeds it back through addElement.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import javafx.collections.ObservableSet;
import javafx.scene.input.MouseEvent;

import javolution.util.FastSet;
import javolution.util.FastTable;

import org.jdom2.Element;

import ru.es.SelrorixStudio.ClipTransform;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class SelectionController implements ValueSetter2 {
    /**
     * Min and max pair that repaint pushes through ClipTransform.
     */
    public final DualNumberProperty state = new DualNumberProperty();
    private final MainWindow app;

    public void repaint() {
        ClipTransform.apply(this, state.getMax(), state.getMin());
        ClipTransform.applyBounds(this, state.getMin(), state.getMin());
    }

    private final SequencerTrack context;
    /**
     * Wall-clock milliseconds recorded by the CurveValue branch of set(String); zero until that
     * branch first runs.
     */
    public long lastTickTime = 0;

    public SequencerTrack getContext() {
        return context;
    }
    public static SequencerTrack getContext(SelectionController controller) {
        return controller.context;
    }
    public static SequencerTrack getTrack(SelectionController controller) { return getContext(controller); }
    public static MainWindow getApp(SelectionController controller) {
        return controller.app;
    }
    public SegmentStore getStore(){
        // The store always comes from the track's current pattern, so the result follows pattern
        // changes. The pattern value must be an ItemSyncController.
        return ((ItemSyncController) getContext().currentPattern.get()).store;
    }
    // the selected notes leave the pattern as one edit that can be undone
    public void refresh(){
        app.commands.execute(SegmentStore.createCommand(getStore(), context, new DeleteSelectionCommand(this)));
    }
    public void refreshLater(){
        // Uses the same store wrapping as the other edits, but the refresh is queued on the
        // scheduler and runs later rather than at once.
        app.scheduler.schedule(SegmentStore.create(getStore(), context, new RefreshAction(this)));
    }


    public void resetClipboard(){
        // Serializes the whole current store into the static clipboard, so every controller
        // instance shares this copy.
        clipboard        = ((ItemSyncController) this.getContext().currentPattern.get()).store.toXml(RandomParams.key(""));
        AppLog.logError(CurveValue.key(""));
    }
    public void loadSaved(){
    // Nothing is pasted until resetClipboard has filled the clipboard; the element then goes
    // through the scheduled addElement path.
    if(clipboard!=null) {
        AppLog.logError(CurveValue.key(""));
        addElement(clipboard);
    }
    }
    public SelectionController(SequencerTrack context) {
        this.context = context;
        // The app is taken from the track's window, so the track's window must be set before this
        // constructor runs.
        this.app     = this.context.window;
        editorAdapter = new EditorStateAdapter(this, this.app.editorState);
        panel = editorAdapter;
        // The selection is the window's playlist-holder set itself, so controllers built on the
        // same window share one selection.
        selectedItems = context.window.playlistHolder.items;

        selectedItems.addListener(new NoteSelectionSync(this));
        // Switching patterns empties the selection, so no region from the old pattern's store
        // stays selected.
        context.currentPattern.addListener(a->selectedItems.clear());
    }

    public void syncSelection() {
        PlaylistView       playlist = getContext().getPlaylist();
        Set                                  degrees = new FastSet();
     for(ClipRegion region:selectedItems){
         degrees.add(region.getNote().getDegree());
     }
        Set<ScaleNote>           chords = new FastSet();
        boolean                                     anyLocked = false;
        Iterator<ClipRegion>                        it        = selectedItems.iterator();
        while (it.hasNext()) {
            ClipRegion region = it.next();
            // Each note whose kind is not NONE sets the playlist display, so the last such region
            // in iteration order wins.
            if(region.getNote().getKind()!= NoteKind.NONE) {
                context.getPlaylist().display.set(region.getNote().getKind());
            }
            // The limit is overwritten for each region and ends up as the offset of the last
            // region iterated.
            playlist.setLimit(region.getOffset());
            chords.add(region.getNote());
            if (region.isLocked()) {
                anyLocked = true;
            }
        }
        // Selected notes are added to the playlist items only when the selection is not empty.
        if(!selectedItems.isEmpty()) {
            CollectionUtils.addAllTo(playlist.getItems(), chords);
        }
        // The playlist is enabled when at least one selected region is locked.
        getContext().getPlaylist().enabled.set(anyLocked);
    }
    @Override
    public void set(final boolean value) {
        // Increments the undo counter before queuing a StretchCommand that carries the given flag.
        app.undo.count++;
        app.scheduler.schedule(SegmentStore.create(getStore(), context, new StretchCommand(this, value)));
    }
    public void flushPending(){
        app.scheduler.schedule(SegmentStore.create(getStore(), context, new PendingFlushTask(this)));
    }
    public void addElement(Element element){
        app.scheduler.schedule(SegmentStore.create(getStore(), context, new AddElementAction(this, element)));
    }

    public Refreshable                                          timer;
    public FastTable<RunnableTask>                              pending        = new FastTable<>();
    public SharedProperty                                       loading        = new SharedProperty(false);
    public final EditorStateAdapter                             editorAdapter;
    public final EditorStateAdapter                             panel;
    public ScheduledFuture                                      refreshTask;
    public static int currentFontSize() { return (Integer) Settings.current().fontSize.get(); }
    /**
     * Ticks per grid step are 192 divided by the snap division, so a division of 4 gives 48.
     * Integer division truncates, and a division of 0 throws ArithmeticException.
     */
    public static int getGridSize() { return 192 / (Integer) Settings.current().snapDivision.get(); }
    public EditHistory copyState() { return context.getSelectionState().getHistory(); }
    public SegmentStore getSelectedItem() { return getStore(); }
    public void duplicate(boolean all) {
        // With all true, selectAll runs before duplicate; otherwise duplicate acts on the
        // adapter's existing selection.
        if (all) {
            editorAdapter.selectAll();
        }
        editorAdapter.duplicate();
    }
    public SegmentStore getPending() { return getStore(); }
    public final ObservableSet<ClipRegion>                       selectedItems;
    /**
     * Static, so one clipboard serves every controller; it stays null until resetClipboard runs.
     */
    public static Element clipboard;

    /**
     * Builds a styled button, binds its hover strings, and makes each click run the given task
     * through a RunnableEventHandler.
     */
    public static StyledButton createButton(MainWindow context, boolean store, RunnableTask runnableTask) {
        StyledButton styledButton = new StyledButton(CurveValue.key(""));
        if(store) {
            context.hoverBinder.bindStrings(styledButton, RandomParams.key(""), CurveValue.key(""));
        }else{
            context.hoverBinder.bindStrings(styledButton, RandomParams.key(""), CurveValue.key(""));
        }
        styledButton.addEventHandler(MouseEvent.MOUSE_CLICKED, new RunnableEventHandler(runnableTask));
        return styledButton;
    }

    @Override
    public synchronized void set(String action) {
        if (selectedItems.isEmpty()) return;
        context.getSelectionState().bind(getStore());
        PlaylistView playlist = getContext().getPlaylist();
        if (action.equals(RandomParams.key(""))) {
            for (ClipRegion region : selectedItems) {
                region.setOffset(playlist.getLimit());
            }
        } else if (action.equals(CurveValue.key(""))) {
            // Every call records the time, but the repeating timer starts only while refreshTask
            // is null and then ticks every 100 ms.
            lastTickTime = System.currentTimeMillis();
            if (refreshTask == null) {
                timer = SegmentStore.of(getStore(), getContext());
                refreshTask = TaskScheduler3.getInstance()
                        .scheduleRepeatingTimer(new DelayedCancelAction(this), 100, 100);
            }
            // With no playlist notes nothing is rebuilt and the selection is left intact.
            if (getContext().getPlaylist().getItems().size() == 0) return;
            FastTable<SectionRange> ranges = new FastTable<>();
            // one range per distinct start; the original segments are removed
            for (ClipRegion region : selectedItems) {
                // A new range is skipped when an existing range's length equals this region's
                // start time. Either way, the region is removed from the store.
                boolean found = false;
                for(SectionRange dr:ranges){
                    if(dr.length==region.getStartTime()){
                        found = true;
                    }
                }
                if(!found){
                    ranges.add(new SectionRange(this, region.getOffset(), region.getLength(), (int)region.getStartTime(), region.isEnabled()));
                }
                getStore().removeEvent(region);
            }
            selectedItems.clear();
            // Each range yields one new region per playlist note, so 2 ranges and 3 notes give 6
            // regions. Each region carries its range's closed flag and is added to the selection.
            for(SectionRange dr:ranges) {
                for (ScaleNote note : getContext().getPlaylist().getItems()) {
                    ClipRegion region = getStore().addEvent(dr.length, dr.startIndex, dr.endIndex, note, (Boolean) playlist.enabled.get());
                    region.setEnabled(dr.closed);
                    region.refresh();
                    selectedItems.add(region);                }
            }
        } else if (action.equals(RandomParams.key(""))) {
            for (ClipRegion region : selectedItems) {
                // Applies the playlist's enabled value to every selected region.
                region.setEnabled((Boolean) playlist.enabled.get());
            }
        }
    }
}
