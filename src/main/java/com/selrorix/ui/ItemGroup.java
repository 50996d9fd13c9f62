/*
 * Keeps one ItemSyncController per sequencer track in an observable map keyed by track id. syncFor
 * creates each controller on first request, and the MapCodec child added in the constructor writes
 * and reads the map as XML. The constructor wraps a GroupLevelTask in a TaskChangeListener,
 * attaches it to the enabled and count properties of controllers already in the map, passes both
 * to the map's listener, and runs the task once. load restores loaded flags, selected note indices
 * and per-track segment stores. valuesAt picks the notes sounding at a tick, and seek hands a
 * wrapped frame to each controller's sequencer.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import javolution.util.FastMap;
import javolution.util.FastTable;

import org.jdom2.Attribute;
import org.jdom2.Element;

public class ItemGroup extends ru.telledor.binding.XmlBinder implements Titled, NodeHost, Named, Orderable {
    public ru.telledor.binding.ParameterProperty volume;
    public List frames;
    public ru.telledor.binding.ParameterProperty<Integer> maxFrames;
    public PageTreeModel project;
    public int currentIndex;
    public ru.telledor.binding.ParameterProperty<Boolean> loopProperty;
    public FocusRestorer layoutHelper;
    public ru.telledor.binding.ParameterProperty colorProperty;
    /**
     * Filled by the first valuesAt call that needs a controller, then reused by later calls.
     */
    public ItemSyncController cachedSelection;
    /**
     * Maps a track id to its ItemSyncController; syncFor fills it, and dispose empties it, as does
     * load when it finds segment children.
     */
    public ObservableMap items;
    public SharedProperty enabled;
    /**
     * Note numbers that valuesAt falls back on when the selected track gives none.
     * setSelectedIndex keeps its insertions in ascending order, and save writes the list joined
     * into one attribute.
     */
    public ObservableList selectedIndices;
    public ru.telledor.binding.ParameterProperty visibleProperty;
    public final ru.es.SelrorixStudio.MainWindow context;
    public SharedProperty levelProperty;
    public ru.telledor.binding.ParameterProperty sizeProperty;
    /**
     * getOrder returns this value, and seek wraps frame indices by it.
     */
    public int cellCount;
    public int rowCount;
    public ru.telledor.binding.ParameterProperty indexProperty;
    public ru.telledor.binding.ParameterProperty lockedProperty;
    private TrackHeader panel;
    /**
     * Created at its declaration, so it exists before any constructor code runs; getName reads it
     * and setTitle writes it.
     */
    public ru.telledor.binding.ParameterProperty<String> nameProperty = new ru.telledor.binding.ParameterProperty(this, PatternRegistry.decode(""), "");
    public int currentFrame;
    public boolean active;
    public boolean disabled = true;

    public TrackHeader getTrackHeader() {
        return this.panel;
    }

    @Override
    public Pane getPane() {
        return this.panel;
    }

    @Override
    public String getTagName() {
        return  PatternRegistry.decode("");
    }

    @Override
    public int getOrder() {
        return this.cellCount;
    }

    /**
     * Returns the controller that ties this group to the track, or null when the track's item list
     * belongs to another page tree. That mismatch passes silently only when the track's song
     * shares this project and its item list has a parent track; otherwise a stack trace and track
     * names are logged. Any exception during the check, such as a null track or item list, is
     * logged field by field and also yields null.
     */
    @Lookup
    public ItemSyncController syncFor(SequencerTrack track) {
        try {
            if (track.itemList.pageTree != this.project) {
                if (track.song != null && track.song.pageTree == this.project && track.itemList.parentTrack != null) {
                    return null;
                }

                Thread.dumpStack();
                AppLog.logError(ListenerList.decode("") + track.getName());
                AppLog.logError(PatternRegistry.decode("") + track.getName() + ListenerList.decode("") + this.project.context.initialTrack.getName());
                AppLog.logError(PatternRegistry.decode("") + track.itemList.initialTrack.getName());
                return null;
            }
        } catch (Exception e) {
            AppLog.logError(ListenerList.decode("") + track);
            if (track != null) {
                AppLog.logError(PatternRegistry.decode("") + track.getName());
                AppLog.logError(ListenerList.decode("") + track.itemList);
                if (track.itemList != null) {
                    AppLog.logError(PatternRegistry.decode("") + track.itemList.initialTrack);
                    if (track.itemList.initialTrack != null) {
                        AppLog.logError(ListenerList.decode("") + track.itemList.initialTrack.getName());
                    }
                }
            }

            e.printStackTrace();
            return null;
        }

        ItemSyncController controller;
        // Controllers are created once per track id and then cached, so repeated calls return the
        // same instance and keep its state.
        if ((controller = (ItemSyncController)items.get(track.getId())) != null) {
            return controller;
        } else {
            controller = new ItemSyncController(track, this, true, false);
            this.items.put(track.getId(), controller);
            return controller;
        }
    }


    /**
     * Clears through the observable map, so the map listener registered in the constructor is
     * notified of the removals.
     */
    public void dispose() {
        this.items.clear();
    }

    public ItemSyncController getSyncController(SequencerTrack track) {
        return this.syncFor(track);
    }

    public ItemSyncController stateFor(SequencerTrack track) {
        return this.syncFor(track);
    }

    public ItemGroup(final ru.es.SelrorixStudio.MainWindow context) {
        // The map must exist before the MapCodec is added, because the codec is handed this same
        // map to serialize.
        this.items = FXCollections.observableMap(new FastMap());
        this.addChild(new MapCodec(ListenerList.decode(""), this.items, new LongXmlCodec(this), new ElementWrapper(this)));
        this.loopProperty = new ru.telledor.binding.ParameterProperty(this, false, PatternRegistry.decode(""));
        this.sizeProperty = new ru.telledor.binding.ParameterProperty(this, 0, ListenerList.decode(""));
        this.volume = new ru.telledor.binding.ParameterProperty(this, 0, PatternRegistry.decode(""));
        this.lockedProperty = new ru.telledor.binding.ParameterProperty(this, true, ListenerList.decode(""));
        this.visibleProperty = new ru.telledor.binding.ParameterProperty(this, true, PatternRegistry.decode(""));
        this.selectedIndices = (ObservableList)FXCollections.observableList(new FastTable());
        this.rowCount = 0;
        this.currentIndex = 0;
        // -1 marks the index as unset; the three-argument constructor replaces it with a position
        // in the project.
        this.indexProperty = new ru.telledor.binding.ParameterProperty(this, -1, "");
        this.levelProperty = new SharedProperty(Integer.valueOf(1));
        this.maxFrames = new ru.telledor.binding.ParameterProperty(this, -1, ListenerList.decode(""));
        this.cellCount = 0;
        new SizeBinding(this, this.levelProperty, this.maxFrames);
        this.enabled = new SharedProperty(Boolean.valueOf(false));
        final RunnableTask reloadTask = new GroupLevelTask(this);
        final TaskChangeListener changeListener = new TaskChangeListener(this, reloadTask);
        // Attaches the listener to controllers already in the map; the map's own listener below
        // receives the same listener and task for later changes.
        if (!this.items.isEmpty()) {
            for (final ItemSyncController item: (Collection<ItemSyncController>)this.items.values()) {
                item.enabled.addListener(changeListener);
                item.count.addListener(changeListener);
            }
        }
        this.items.addListener(new ListenerRegistrar(this, changeListener, reloadTask));
        // Runs the task once, so its state is computed before any controller changes.
        reloadTask.run();
        this.currentFrame = 0;
        this.active = true;
        this.frames = new ArrayList();
        // Picks one of three tints: one channel is fixed at 90 and the other two are random
        // between 150 and 220, for example red 180, green 90, blue 200.
        this.colorProperty = new ru.telledor.binding.ParameterProperty(this, (RandomUtil.nextInt(0, 1) == 0) ? Color.rgb(RandomUtil.nextInt(150, 220), 90, RandomUtil.nextInt(150, 220)) : ((RandomUtil.nextInt(0, 1) == 0) ? Color.rgb(90, RandomUtil.nextInt(150, 220), RandomUtil.nextInt(150, 220)) : Color.rgb(RandomUtil.nextInt(150, 220), RandomUtil.nextInt(150, 220), 90)), PatternRegistry.decode(""));
        this.context = context;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    public SegmentStore getRange(final SequencerTrack music) {
        return this.syncFor(music).store;
    }

    public SegmentStore getClip(final SequencerTrack track) {
        return this.getRange(track);
    }

    @Override
    public OrderedItemList getTransform() {
        return this.getMultiSelect();
    }

    public ItemGroup(final ru.es.SelrorixStudio.MainWindow context, final Element element, final PageTreeModel project) {
        // project is set before load, because load looks up tracks through project.context.
        this(context);
        this.project = project;
        if (element != null) {
            this.load(element);
        }
        if (project != null) {
            // A name that still equals the default is replaced by a title that is unique among the
            // project's items.
            if (this.getName().equals(PatternRegistry.decode(""))) {
                this.setTitle(TextUtils.uniqueName(project.items, ListenerList.decode("")));
            }
            // An unset index becomes one past the item count, for example 4 when the project
            // already holds 3 items.
            if ((Integer)this.indexProperty.get() == -1) {
                this.indexProperty.set(project.items.size() + 1);
            }
        }
        // No header panel is built for a TrackPanelBuilder project, so getPane and getTrackHeader
        // return null in that case. A null project still gets a panel, because instanceof is false
        // for null.
        if (!(project instanceof TrackPanelBuilder)) {
            this.panel = new TrackHeader(this);
        }
    }

    @Override
    public String getName() {
        return (String)this.nameProperty.get();
    }

    /**
     * Makes this group's project current, then takes one step. In a non-default mode it selects
     * the group, makes it current and marks it pending all at once. Otherwise an unselected group
     * is selected, a selected group that is not current is marked pending, and a group that is
     * already current clears the pending mark.
     */
    public void updateSelection() {
        this.context.currentProject.set(this.project);
        if (this.context.getMode() != null && !this.context.getMode().isDefault()) {
            this.project.select(this);
            this.project.setCurrent(this);
            this.project.setPending(this);
        } else if (this.project.selected.get() != this) {
            this.project.select(this);
        } else if (this != this.project.getCurrent()) {
            this.project.setPending(this);
        } else {
            this.project.setPending(null);
        }
    }

    /**
     * Ignores the index and returns the same frames list for every frame.
     */
    public List getItems(final int n) {
        return this.frames;
    }

    /**
     * Returns the sorted note numbers sounding at tick n in the selected track's pattern for this
     * group. It reads the pattern only when a track is selected, is not recording and is not
     * loaded here. Otherwise, or when nothing sounds, it falls back to a copy of the selected
     * indices, and then to the single note 60.
     */
    public List valuesAt(int n) {
        List<Integer> values = null;
        final SequencerTrack current = this.project.context.getSelectedTrack();

        if (current != null && !(Boolean) current.recording.get() && !this.isLoaded(current)) {
            if (this.cachedSelection == null) {
                this.cachedSelection = this.syncFor(this.project.context.getSelectedTrack());
            }
            long lastStart = -1L;
            long minStart = Long.MAX_VALUE;
            final int n2 = this.cachedSelection.store.getLengthTicks();
            // Wraps n into the pattern length: with 384 ticks, n = 400 becomes 16.
            n %= n2;
            values = new ArrayList<Integer>();
            Iterator iterator;
            for (iterator = this.cachedSelection.store.events.iterator(); iterator.hasNext(); iterator = iterator) {
                final ClipRegion next = (ClipRegion)iterator.next();
                // Skips regions that start after the pattern end or before zero, and any region
                // whose range kind is not a note.
                if (next.getStart() > n2 || next.getStart() < 0L || next.getRange().getKind() != NoteKind.NOTE) {
                    continue;
                }
                // The start is inclusive and the end exclusive: a region at 0 with length 96
                // covers ticks 0 to 95, so it sounds at tick 16.
                if (n < next.getStart() || n >= next.getStart() + next.getLength()) {
                    continue;
                }
                values.add(next.getRange().getNote());
            }
        }
        if (values == null || values.isEmpty()) {
            // A copy, so adding the default note below leaves selectedIndices unchanged.
            values = new ArrayList<Integer>(this.selectedIndices);
        }
        if (values == null) {
            values = new ArrayList<Integer>(1);
            values.add(60);
        }
        else if (values.isEmpty()) {
            values.add(60);
        }
        else {
            final List<Integer> sorted = SortUtil.sortedIntegers(values);
            values = sorted;
        }
        return values;
    }

    /**
     * With b true, n replaces the whole selection. Otherwise n is added once, before the first
     * larger value: [2, 5, 9] plus 6 gives [2, 5, 6, 9], plus 12 appends to the end, and plus 5
     * leaves the list unchanged.
     */
    public synchronized void setSelectedIndex(final int n, final boolean b) {
        if (b) {
            this.selectedIndices.clear();
            this.selectedIndices.add(n);
        }
        else {
            final Iterator iterator = this.selectedIndices.iterator();
            while (iterator.hasNext()) {
                if (((Integer)iterator.next()).intValue() == n) {
                    // A value that is already present returns at once, with no insertion and no
                    // log line.
                    return;
                }
            }
            boolean b2 = false;
            int i = 0;
            int n2 = 0;
            while (i < this.selectedIndices.size()) {
                if ((int)this.selectedIndices.get(n2) > n) {
                    this.selectedIndices.add(n2, n);
                    b2 = true;
                    break;
                }
                ++i;
                ++n2;
            }
            if (!b2) {
                this.selectedIndices.add(n);
            }
            // Logs the resulting list after each insertion.
            AppLog.logError(PatternRegistry.decode("") + CollectionUtils.join(this.selectedIndices, ListenerList.decode("")));
        }
    }

    @Override
    public void load(final Element element) {
        // Base properties load first; every later step needs project to be set, since tracks are
        // looked up through project.context.
        super.load(element);
        try {
            int n = 0;
            // This attribute selects which child of the named list to read, and is 0 when absent;
            // for n = 1, only the second child's entries mark their tracks' controllers as loaded.
            if (element.getAttribute(ListenerList.decode("")) != null) {
                n = Integer.parseInt(element.getAttribute(PatternRegistry.decode("")).getValue());
            }
            int n2 = 0;
            final Iterator<Element> iterator = (Iterator<Element>)element.getChildren(ListenerList.decode("")).iterator();
            while (iterator.hasNext()) {
                final Element element2 = iterator.next();
                if (n2 == n) {
                    for (final Element element3 : element2.getChildren(PatternRegistry.decode(""))) {
                        final long long1 = Long.parseLong(element3.getAttributeValue(""));
                        final SequencerTrack track = this.project.context.findTrack(long1);
                        // Ids with no matching track are skipped.
                        if (track != null) {
                            this.syncFor(track).loaded.set(true);
                        }
                    }
                }
                ++n2;
            }
            // Selected indices in the element replace the current ones; when the attribute is
            // absent, the current ones stay.
            if (element.getAttribute(ListenerList.decode("")) != null) {
                this.selectedIndices.clear();
                this.selectedIndices.addAll(CollectionUtils.parseIntList(element.getAttribute(PatternRegistry.decode("")).getValue()));
            }
            // The controller map is cleared only when segment children exist. Each child with an
            // id then loads into the store of a newly created controller for that track.
            if (!element.getChildren(ListenerList.decode("")).isEmpty()) {
                this.items.clear();
                for (final Element element4 : element.getChildren(PatternRegistry.decode(""))) {
                    if (element4.getAttribute(ListenerList.decode("")) != null) {
                        final long long2 = Long.parseLong(element4.getAttribute(PatternRegistry.decode("")).getValue());
                        final SequencerTrack track = this.project.context.findTrack(long2);
                        if (track != null) {
                            this.getRange(track).load(element4);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // A parse failure stops the rest of loading; steps that already ran stay applied.
            AppLog.logError(ListenerList.decode(""));
            ex.printStackTrace();
        }
    }

    @Override
    public Element save(final String s) {
        // Writes the selected indices only when there are some, which matches load: it leaves them
        // untouched when the attribute is missing.
        final Element save = super.save(s);
        if (!this.selectedIndices.isEmpty()) {
            save.setAttribute(new Attribute(PatternRegistry.decode(""), CollectionUtils.join(this.selectedIndices, ListenerList.decode(""))));
        }
        return save;
    }

    @Override
    public int getCount() {
        // Row height plus 2, whatever the number of items.
        return TrackHeader.rowHeight + 2;
    }

    public boolean isLoaded(final SequencerTrack track) {
        // Reads the loaded flag that load sets from the saved track list.
        return (boolean)this.syncFor(track).loaded.get();
    }

    @Override
    public void setTitle(final String s) {
        this.nameProperty.set(s);
    }

    public OrderedItemList getMultiSelect() {
        return this.project.multiSelect;
    }

    public int getLevel() {
        return (Integer)this.levelProperty.get();
    }

    public void updateLayout() {
        this.getLayoutHelper().run();
    }

    public SlotPlanner getSequencer() {
        return this.context.getSequencer().getSequencer();
    }

    public FocusRestorer getLayoutHelper() {
        // Created on first use and kept afterwards.
        if (this.layoutHelper == null) {
            this.layoutHelper = new FocusRestorer(this);
        }
        return this.layoutHelper;
    }

    @Override
    public SharedProperty getStyle() {
        // The index property is what is exposed as the style.
        return this.indexProperty;
    }

    /**
     * Stores active and the wrapped frame. Controllers are asked to plan only when active is
     * false, and models that are null or disposed are skipped.
     */
    public void seek(int index, final boolean b, final boolean active, final long time) {
        this.active = active;
        final int order = this.getOrder();
        // Indices at or past the order wrap: with an order of 16, index 35 becomes 3. Lower
        // indices, including negative ones, pass through unchanged.
        if (index >= order) {
            index %= order;
        }
        final int frame = index;
        this.currentFrame = index;
        final List items = this.getItems(index);
        if (!active) {
            for (final ItemSyncController item: (Collection<ItemSyncController>)this.items.values()) {
                if (item.model != null) {
                    if (item.model.disposed) {
                        continue;
                    }
                    // Each remaining controller's sequencer receives the frame, the frame list,
                    // this group and the flags; active is always false at this point.
                    item.model.getSequencer().plan(item, frame, b, items, this, true, active, time, false);
                }
            }
        }
    }

    public void initAll() {
        // Calls onInit on each controller now in the map; controllers that syncFor creates later
        // do not get this call.
        for (final ItemSyncController item: (Collection<ItemSyncController>)this.items.values()) {
            item.onInit();
        }
    }

    /**
     * Static form of getTrackHeader, returning null in the same cases.
     */
    public static TrackHeader trackHeaderOf(final ItemGroup table) {
        return table.panel;
    }

}
