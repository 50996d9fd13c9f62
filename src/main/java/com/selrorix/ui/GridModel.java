/*
 * Holds the state of the scale-picker keyboard that subclasses draw and respond to: properties for
 * octave, bands, scale, selection and modifier flags, plus plain pixel sizes. Several fields are
 * aliases of one property object, so a write through any alias changes them all. The sizes are
 * computed once, in field order, at construction.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.HashSet;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

import javolution.util.FastTable;

// The keyboard of a scale picker: the octave shown, the pitch classes chosen, the notes selected.
public abstract class GridModel {
    /**
     * Static, so every instance shares this one list.
     */
    public static final ObservableList items = FXCollections.observableList(new FastTable());

    public final ObservableSetView source;

    /**
     * Starts at octave 4.
     */
    public final SimpleObjectProperty<Integer> octave = new SimpleObjectProperty<Integer>(4);

    /**
     * bandSet, bandProperty and bands are this same object, not copies.
     */
    public final SimpleObjectProperty<BandSet> bandSelection = new SimpleObjectProperty<BandSet>(new BandSet(""));
    public final SimpleObjectProperty<BandSet> bandSet = bandSelection;
    public final SimpleObjectProperty<BandSet> bandProperty = bandSelection;
    public final SimpleObjectProperty<BandSet> bands = bandSelection;

    public final SimpleObjectProperty<Collection> scale = new SimpleObjectProperty<Collection>();

    // pitch classes are picked instead of single notes
    public final SimpleBooleanProperty multiSelect = new SimpleBooleanProperty(false);
    /**
     * inScaleMode and pitchClassMode alias multiSelect.
     */
    public final SimpleBooleanProperty inScaleMode = multiSelect;
    public final SimpleBooleanProperty pitchClassMode = multiSelect;

    public final SimpleBooleanProperty dimmed = new SimpleBooleanProperty(false);
    /**
     * highlighted is the same property as dimmed.
     */
    public final SimpleBooleanProperty highlighted = dimmed;

    public final SimpleBooleanProperty shiftHeld = new SimpleBooleanProperty(false);
    /**
     * Starts as an empty observable set backed by a HashSet.
     */
    public final SimpleObjectProperty<ObservableSet<ScaleNote>> selectedNotes =
            new SimpleObjectProperty<ObservableSet<ScaleNote>>(FXCollections.observableSet(new HashSet<ScaleNote>()));
    public final SimpleObjectProperty<Object> valueHolder = new SimpleObjectProperty<Object>();

    // white keys drawn after the first one, their width, the shift of the black keys beside them
    public int stepCount = 14;
    /**
     * Copied at construction, so later changes to stepCount reach neither this nor width.
     */
    public int noteCount = stepCount;
    public int cellWidth = 20;
    public int keyWidth = cellWidth;
    public int stepWidth = cellWidth;
    public int labelWidth = cellWidth;
    /**
     * Integer division: 20 / 6 gives 3.
     */
    public int accidentalOffset = cellWidth / 6;
    public int labelOffset = accidentalOffset;
    /**
     * 20 * (14 + 1) = 300 pixels, one cell for each white key, the first included.
     */
    public int width = cellWidth * (stepCount + 1);
    public int height = 60;
    /**
     * 60 / 2 = 30.
     */
    public int noteHeight = height / 2;
    public int labelY = noteHeight;

    public Color blackColor = Color.BLACK;
    public Color whiteColor = Color.WHITE;

    public GridModel(ObservableSetView source) {
        this.source = source;
    }

    public abstract void onNoteClicked(ScaleNote note, int button, boolean pressed, MouseEvent event);

    public abstract void refresh();
}
