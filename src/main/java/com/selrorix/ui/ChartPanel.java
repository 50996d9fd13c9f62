/*
 * Holds a chart view's state and draws it through two layers, a keyboard layer and a chart layer,
 * both fed the same observable list of playlist items. The setters each replace the contents of
 * one collection and then refresh the chart layer. The static accessors hand out those same
 * collections. The constructor builds the range, model and properties before creating the layers,
 * because both layers are given them.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.beans.property.Property;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

import javolution.util.FastTable;

public final class ChartPanel extends LayeredPane
{
    public final ZoomStepProvider layout;
    public Property dataProperty;
    public Property enabledProperty;
    public Property selectionProperty;
    /**
     * Handle on the chart layer only; every setter refreshes it, while the keyboard layer's handle
     * is not kept.
     */
    private final ChartUpdateTask layerGroup;
    public SharedProperty sortProperty;
    /**
     * Starts true and is read and written only through the static isPending and setPendingFlag
     * helpers.
     */
    private boolean interactive;
    public Color baseColor;
    private Collection pending;
    public static UpdateListener defaultListener;
    public final RangeValue range;
    public final AxisModel model;
    private List filters;
    private List items;
    private Set selectedKeys;
    // the keyboard's notes, the grid and editor state of the track shown, and the note labels
    public final Property keyboard;
    public final Property grid;
    public final SharedProperty editorState = new SharedProperty();
    public final SharedProperty labels = new SharedProperty();

    /**
     * A null collection just empties the notes; the list object itself is kept, so references
     * taken through getItems stay valid.
     */
    public void setNotes(final Collection notes) {
        this.items.clear();
        if (notes != null) {
            this.items.addAll(notes);
        }
        this.layerGroup.refresh();
    }
    
    public void bind(final ChangeNotifier value, final Property dproperty) {
        // The supplier reads the track from dproperty rather than capturing it, so it resolves to
        // whichever SequenceTrack the property holds when called.
        final ObservableItemCollection trackEvents = new ObservableItemCollection(() -> ((SequenceTrack) dproperty.getValue()).events, dproperty);
        // One set, created here and shared with the listener below, so it persists across changes
        // of value.
        final HashSet evs = new HashSet<>();
        trackEvents.addListener(new RefreshOnInvalidateListener(this));
        value.addListener(new ActiveEventListener(this, evs, dproperty));
    }
    
    public ChartPanel() {
        this.range = new RangeValue();
        this.model = new AxisModel(this.range);
        this.dataProperty = new SharedProperty<>(new PlaylistView(ChartPanel.defaultListener));
        // keyboard, grid and dataProperty are one and the same property object.
        this.keyboard = this.grid = this.dataProperty;
        this.selectionProperty = new SharedProperty();
        this.enabledProperty = new SharedProperty<>(Boolean.valueOf(false));
        this.baseColor = Color.rgb(188, 188, 188);
        this.layout = new ZoomStepProvider(this.range);
        this.filters = new FastTable();
        this.pending = new FastTable();
        this.selectedKeys = new HashSet<>();
        this.items = new FastTable();
        this.sortProperty = new SharedProperty();
        this.interactive = true;
        // The visible span is a tenth of the maximum and the position six tenths; with a maximum
        // of 128 that gives a span of 12.8 at 76.8.
        this.range.valueRange.setSpan(this.range.valueRange.getMaxValue() * 0.1);
        this.range.valueRange.valueProperty.setValue(this.range.valueRange.getMaxValue() * 0.6);
        // Ties the range's value to the panel's height.
        this.range.valueProperty = this.heightProperty();
        final ObservableItemCollection sequences = new ObservableItemCollection(() -> ((PlaylistView) dataProperty.getValue()).items, this.dataProperty);
        this.createLayer(new KeyboardPainter(this), this.range.valueRange.valueProperty, this.range.valueRange.rangeProperty, sequences);
        // The chart layer gets more inputs than the keyboard layer, including enabled state, sort
        // order and hover, and its handle is kept for later refreshes.
        this.layerGroup = this.createLayer(new ChartPainter(this), this.enabledProperty, this.range.valueRange.rangeProperty, this.range.valueRange.valueProperty, sequences, this.sortProperty, this.hoverProperty());
        this.initHandlers();
    }
    
    public void setPending(final Collection values) {
        this.pending.clear();
        this.pending.addAll(values);
        this.layerGroup.refresh();
    }
    
    public void setSelectedKeys(final Collection values) {
        this.selectedKeys.clear();
        this.selectedKeys.addAll(values);
        this.layerGroup.refresh();
    }
    
    /**
     * Returns the interactive flag, true until setPendingFlag changes it.
     */
    public static boolean isPending(final ChartPanel panel) {
        return panel.interactive;
    }

    public static void setPendingFlag(final ChartPanel panel, final boolean pending) {
        panel.interactive = pending;
    }

    /**
     * Returns the live list, not a copy; changes made through it skip the refresh that the setters
     * perform.
     */
    public static List getItems(final ChartPanel panel) {
        return panel.items;
    }

    public static Collection collectHover(final ChartPanel panel) {
        return panel.pending;
    }

    public static Set collectSelected(final ChartPanel panel) {
        return panel.selectedKeys;
    }

    private void initHandlers() {
        this.addEventHandler(MouseEvent.ANY, new SelectionMouseHandler2(this));
    }
    
    static {
        ChartPanel.defaultListener = new NoOpListener();
    }
}
