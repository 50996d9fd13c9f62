/*
 * Keeps an observable map from a sequencer track's pieces to EventMap objects in step with that
 * track, and exposes its state to XML binding through child codecs. Each public constructor chains
 * to the private one, which builds the maps, properties and listeners before any model is
 * assigned. The public constructors then set the model, select its first generator and register a
 * piece-set listener. syncItems compares the model's pieces with the mapping keys, dropping
 * orphans and adding new EventMaps sized to the store's bar count. curves, map and eventMaps all
 * point to the mapping, and clip points to store, so a change through any of these names is
 * shared.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javafx.collections.FXCollections;
import javafx.collections.ObservableMap;

import javolution.util.FastTable;

import org.jdom2.Element;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;
import ru.telledor.binding.AbstractParameterItem;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public class ItemSyncController extends XmlBinder {

    /**
     * Defaults to -1; the constructor taking a populate flag sets it from model.getId().
     */
    public AbstractParameterItem selectedId = new LongTextField(this, -1L, VariationSequence.decode(""));
    public ObservableMap<ParameterControl, EventMap> mapping;
    public ObservableMap curves, map, eventMaps;
    public final ItemGroup options;
    public SharedProperty selected = new SharedProperty(null);
    public final SharedProperty count;
    public final SharedProperty enabled;
    public final SharedProperty active;
    public AbstractParameterItem header;
    public ParameterProperty<Boolean> loaded = new ParameterProperty(this, false,
            IndexController.decode(""));
    public boolean ready;

    public SharedProperty dirty;
    public final ObservableMap entries;
    public final ObservableMap variantIndices;
    public final boolean shared;
    public SequencerTrack model;
    public final SegmentStore store;
    public final SegmentStore clip;
    public final Set<ClipRegion> clips;
    public final ParameterProperty<Integer> step;

    /**
     * readXml runs after the private constructor has wired every listener. If no generator ends up
     * selected, the first is taken, which needs model.generators to be non-empty. Unmapped pieces
     * then get a new EventMap, and the piece-set listener is attached only when a model exists.
     */
    public ItemSyncController(Element element, ItemGroup options, boolean shared) {
        this(new SegmentStore(), options, shared);
        this.readXml(element);
        if (this.selected.get() == null && this.model != null) {
            this.selected.set(this.model.generators.get(0));
            Thread.dumpStack();
        }

        if (this.model != null) {
            Iterator it = this.model.pieces.iterator();

            while (it.hasNext()) {
                ParameterControl segment = (ParameterControl) it.next();
                if (!this.mapping.containsKey(segment)) {
                    this.mapping.put(segment, new EventMap(true, segment.settings, options));
                    AppLog.logError(VariationSequence.decode(""));
                }
            }

            this.attachListener();
        }
    }

    /**
     * mapping and entries are observable, so clearing them sends removal changes to their
     * listeners.
     */
    public void reset() {
        this.store.clear();
        this.loaded.set(false);
        this.mapping.clear();
        this.entries.clear();
    }


    /**
     * Removes the stored attribute from the given element.
     *
     * @param config
     */
    public static void clearAttribute(Element config) {
        config.removeAttribute(IndexController.decode(""));
    }


    @Override
    public String getTagName() {
        return VariationSequence.decode("");
    }


    /**
     * Needs a non-null model with at least one generator. When populate is false, the mapping
     * stays empty until syncItems runs.
     */
    public ItemSyncController(SequencerTrack model, ItemGroup options, boolean populate, boolean shared) {
        this(new SegmentStore(), options, shared);
        this.model = model;
        this.selectedId.set(model.getId());
        this.selected.set(model.generators.get(0));
        this.attachListener();
        if (populate) {
            Iterator it = model.pieces.iterator();

            while (it.hasNext()) {
                ParameterControl segment = (ParameterControl) it.next();
                if (!this.mapping.containsKey(segment)) {
                    this.mapping.put(segment, new EventMap(true, segment.settings, options));
                    AppLog.logError(IndexController.decode(""));
                }
            }
        }

    }

    /**
     * Reuses the caller's store rather than a new one, so store, clip, clips and step all refer to
     * that object; the mapping is not filled here.
     */
    public ItemSyncController(SequencerTrack model, SegmentStore store, ItemGroup options, boolean shared) {
        this(store, options, shared);
        this.model = model;
        this.selected.set(model.generators.get(0));
        this.attachListener();
    }

    private ItemSyncController(SegmentStore store, ItemGroup options, boolean shared) {
        this.header = new LongValueItem(this, 0, VariationSequence.decode(""));
        // ConcurrentHashMap rejects null keys and values, so every piece and EventMap put here
        // must be non-null.
        this.mapping = FXCollections.observableMap(new ConcurrentHashMap());
        this.curves = this.map = this.eventMaps = this.mapping;
        this.addChild(new ElementTypeFactory(this,
                IndexController.decode(""),
                this.mapping, new ElementReader(this), new ElementSerializer3(this)));
        this.addChild(new ControllerXmlAdapter(this));
        this.count = new SharedProperty(Integer.valueOf(1));
        this.enabled = new SharedProperty(Boolean.valueOf(true));
        this.active = new SharedProperty(Boolean.valueOf(true));
        this.dirty = new SharedProperty(Boolean.valueOf(false));
        // Run once directly so its state reflects the empty mapping from the start; later runs
        // come through the listener chain on mapping.
        RunnableTask completionCheck = new CompletionCheckTask(this);
        FlagListener2 flagListener = new FlagListener2(this, completionCheck);
        this.mapping.addListener(new ItemListenerAttacher(this, flagListener));
        completionCheck.run();
        this.entries = FXCollections.observableHashMap();
        this.variantIndices = this.entries;
        this.addChild(new MapCodec(VariationSequence.decode(""),
                this.entries, new ElementConverter(this), new SharedPropertyXmlConverter(this)));
        this.ready = false;
        this.shared = shared;
        this.store = store;
        // clips and step hold the store's own event set and step property by reference, so they
        // follow later changes to those objects.
        this.clip = store;
        this.clips = store.events;
        this.step = store.stepSize;
        this.options = options;
        // channelUpdate runs again when the store's start or end changes, when the mapping changes
        // and when loaded flips, and once at the end for the initial state.
        RunnableTask channelUpdate = new ChannelStateUpdater(this);
        RunOnChangeListener4 storeListener = new RunOnChangeListener4(this, channelUpdate);
        this.store.startProperty.addListener(storeListener);
        this.store.endProperty.addListener(storeListener);
        this.mapping.addListener(new ListenerRegistrar2(this, storeListener, channelUpdate));
        this.loaded.addListener(new RunOnBooleanChange(this, channelUpdate));
        if (this.model != null) {
            this.model.soloState.addListener(new RunOnChangeListener5(this, channelUpdate));
        }

        channelUpdate.run();
    }

    @Override
    public boolean isDebug() {
        return this.ready;
    }

    public void onInit() {
    }

    /**
     * Each call adds another SetChangeRefresher to model.pieces, so two calls register two
     * listeners; it does nothing while model is null.
     */
    public void attachListener() {
        if (this.model != null) {
            this.model.pieces.addListener(new SetChangeRefresher(this));
        }
    }


    /**
     * Needs a non-null model. Example: mapping keys {A, B} and pieces {B, C} leave toRemove = {A}
     * and toAdd = {C}, so A's entry is removed and C gets a new EventMap.
     */
    public void syncItems() {
        AppLog.logError(IndexController.decode(""));

        List toRemove = new FastTable();
        toRemove.addAll(this.mapping.keySet());

        List toAdd = new FastTable();
        toAdd.addAll(this.model.pieces);

        //figure out what we need to add, remove
        for (Iterator it = this.model.pieces.iterator(); it.hasNext(); ) {
            ParameterControl val = (ParameterControl) it.next();
            // Matching uses equals and scans every key for each piece, so the cost grows with
            // pieces times mappings.
            for (ParameterControl check : (Set<ParameterControl>) this.mapping.keySet()) {
                // existing track? drop it from both diffs
                // otherwise we are left with unmapped and orphans
                if (check.equals(val)) {
                    toRemove.remove(check);
                    toAdd.remove(val);
                }
            }
        }

        //remove orphan mappings
        for (Iterator it = toRemove.iterator(); it.hasNext(); ) {
            ParameterControl segment = (ParameterControl) it.next();
            this.mapping.remove(segment);
        }

        //add unmapped tracks to mapping map
        for (Iterator it = toAdd.iterator(); it.hasNext(); ) {
            ParameterControl segment = (ParameterControl) it.next();
            EventMap eventMap = new EventMap(true, segment.settings, this.options);
            this.mapping.put(segment, eventMap);
            // The put comes before setSize, so mapping listeners see the new EventMap at its
            // constructed size.
            eventMap.setSize(this.store.getBars());
            AppLog.logError(VariationSequence.decode("") + this.options.getName() + IndexController.decode("") + this.model.getName() + VariationSequence.decode("") + (String) segment.settings.nameProperty.getValue());
        }
    }


}
