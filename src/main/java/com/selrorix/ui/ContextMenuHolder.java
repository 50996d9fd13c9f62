/*
 * Stacks the keys canvas, which is drawn here, under four more views that are each built with this
 * holder, all at a fixed 240 by 64 pixels. The octave property sets the lowest note at octave
 * times 12, and the band set sets which pitch classes are marked; a change to either rebuilds the
 * degree list and redraws the keys. The context menu offers octaves 0 to 8. updateItem turns a
 * degree into a note at the current octave and sends it to the studio's current sequencer track.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;

import javolution.util.FastTable;

import ru.telledor.binding.ColorPalette;

// A two-octave keyboard that marks the notes of the settings panel, with a strip of the scale degrees
// under it that sounds them on the current track.
public final class ContextMenuHolder extends StackPane {
    /**
     * In pixels. Each black key sits centred on the edge between two white keys.
     */
    public static final int WHITE_WIDTH = 16;
    public static final int BLACK_WIDTH = 10;
    public static final int BLACK_HEIGHT = 40;

    public final SettingsPanel panel;
    public final SettingsPanel grid;
    public final SettingsPanel source;
    public final ManagedProperty offset;
    public final ObservableSetView selection;

    /**
     * In semitones. drawKeys covers low to low+span inclusive, which is 25 notes.
     */
    public final int span = 24;
    public final int rowOffset = span;
    public final int spanOffset = span;
    public final int keySpan = span;
    public final int noteRange = span;
    /**
     * 24/12*7+1 = 15 white keys, 14 for two octaves plus the top C, so 15*16 = 240 pixels.
     */
    public final int width = (span / 12 * 7 + 1) * WHITE_WIDTH;
    public final int height = 64;
    public final int gridWidth = width;
    public final int gridHeight = height;

    /**
     * Octave 4 makes the lowest key note 48.
     */
    public final SharedProperty<Integer> octave = new SharedProperty<>(4);
    public final SharedProperty<Integer> octaveProperty = octave;
    /**
     * The default set holds all twelve pitch classes, so every key starts marked.
     */
    public final SharedProperty<BandSet> bands = new SharedProperty<>(new BandSet("", 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11));
    public final SharedProperty<Boolean> trackRecentProperty = new SharedProperty<>(true);
    public final SharedProperty active;
    public final SharedProperty viewX = octave;
    public final SharedProperty viewY = bands;

    public final List<ScaleNote> items = new FastTable<>();
    public final List<ScaleNote> steps = items;
    public final Collection<ScaleNote> pressed = new ArrayList<>();
    public int itemCount;
    public int count;
    public int stepCount;
    public int itemWidth;
    public int cellWidth;
    public int stepWidth;
    public Color fillColor = ColorPalette.beige;
    public Color strokeColor = ColorPalette.grayFrame;
    public Color labelColor = Color.BLACK;

    public final Canvas keys = new Canvas(width, height);
    public final PianoRollCanvas2 primaryItemsView;
    public final PianoRollCanvas3 secondaryItemsView;
    public final NoteRollCanvas listView;
    public final PianoRollCanvas4 footerView;
    public final Label headerView = new Label();
    public final SelectionMouseHandler body;
    public final Node node;
    public final ContextMenu contextMenu = new ContextMenu();

    public ContextMenuHolder(SettingsPanel panel, ManagedProperty offset, ObservableSetView selection) {
        this.panel = panel;
        this.grid = panel;
        this.source = panel;
        this.offset = offset;
        this.selection = selection;
        this.active = panel.enabled;

        // Equal minimum and maximum keep the pane at 240 by 64 whatever space the layout offers.
        setMinSize(width, height);
        setMaxSize(width, height);
        primaryItemsView = new PianoRollCanvas2(this);
        secondaryItemsView = new PianoRollCanvas3(this);
        listView = new NoteRollCanvas(this);
        footerView = new PianoRollCanvas4(this);
        getChildren().addAll(keys, primaryItemsView, secondaryItemsView, listView, footerView);

        updateItems();
        body = new SelectionMouseHandler(this);
        body.setPrefSize(width, 20);
        body.setMaxSize(width, 20);
        node = body;
        trackRecentProperty.addListener(new VisibilityListener(this, false, panel));

        // Octaves 0 to 8, each labelled with the name of its lowest note. Choosing one sets the
        // octave, which triggers the redraw listener.
        for (int i = 0; i <= 8; i++) {
            int value = i;
            MenuItem item = new MenuItem(NoteNames.noteName(i * 12, true));
            item.setOnAction(event -> octave.set(value));
            contextMenu.getItems().add(item);
        }

        // The two properties share one listener. The degree list is rebuilt before the keys are
        // redrawn.
        InvalidationListener redraw = o -> {
            updateItems();
            drawKeys();
        };
        octave.addListener(redraw);
        bands.addListener(redraw);
        // Draws once at start, because the listener only runs after a change.
        drawKeys();
    }

    // The degrees of the band set, in ascending order.
    public void updateItems() {
        items.clear();
        for (int i = 0; i < 12; i++) {
            // Tests each pitch class from 0 to 11 in order, so the list stays ascending.
            if (bands.get().indices.contains(i)) {
                items.add(new ScaleNote(i));
            }
        }
        itemCount = count = stepCount = items.size();
        // Integer division: with 7 degrees, 240/7 = 34, which leaves 2 pixels unused. An empty set
        // uses the full width instead of dividing by zero.
        itemWidth = cellWidth = stepWidth = items.isEmpty() ? width : width / items.size();
        headerView.setText(NoteNames.noteName(octave.get() * 12, true));
    }

    public static boolean isBlack(int note) {
        // Black pitch classes are 1, 3, 6, 8 and 10. A negative note gives a negative remainder
        // and counts as white.
        int n = note % 12;
        return n == 1 || n == 3 || n == 6 || n == 8 || n == 10;
    }

    // x, width and bottom edge of the key of the note
    public int[] keyBounds(int note) {
        int low = octave.get() * 12;
        int whites = 0;
        // With octave 4, note 49 has one white (48) below it, so its x is 16-5 = 11, its width 10
        // and its height 40. Note 50 also gets x 16, as a white key. A note below low gets no
        // whites.
        for (int n = low; n < note; n++) {
            if (!isBlack(n)) {
                whites++;
            }
        }
        if (isBlack(note)) {
            return new int[] {whites * WHITE_WIDTH - BLACK_WIDTH / 2, BLACK_WIDTH, BLACK_HEIGHT};
        }
        return new int[] {whites * WHITE_WIDTH, WHITE_WIDTH, height};
    }

    public int[] coordinates(int note) {
        return keyBounds(note);
    }

    public int[] getBounds(int note) {
        return keyBounds(note);
    }

    public int[] coordinatesOf(int note) {
        return keyBounds(note);
    }

    public void drawKeys() {
        GraphicsContext gc = keys.getGraphicsContext2D();
        gc.clearRect(0, 0, width, height);
        int low = octave.get() * 12;
        BandSet set = bands.get();
        gc.setLineWidth(1);
        // White keys are drawn first so the black keys, drawn in the second pass, paint over their
        // edges.
        for (int note = low; note <= low + span; note++) {
            if (isBlack(note)) {
                continue;
            }
            int[] b = keyBounds(note);
            gc.setFill(set.indices.contains(note % 12) ? Color.WHITE : ColorPalette.gray190);
            gc.fillRect(b[0], 0, b[1], b[2]);
            gc.setStroke(ColorPalette.blackPure);
            // The half-pixel offset puts the 1-pixel stroke on whole pixels, and the size less 1
            // keeps it inside the key.
            gc.strokeRect(b[0] + 0.5, 0.5, b[1] - 1, b[2] - 1);
        }
        for (int note = low; note <= low + span; note++) {
            if (!isBlack(note)) {
                continue;
            }
            int[] b = keyBounds(note);
            // Black keys in the set are pure black; the others use the frame grey.
            gc.setFill(set.indices.contains(note % 12) ? ColorPalette.blackPure : ColorPalette.grayFrame);
            gc.fillRect(b[0], 0, b[1], b[2]);
        }
    }

    // Sounds the degree at the current octave on the current track.
    public void updateItem(ScaleNote note, int velocity, boolean down, MouseEvent event) {
        SequencerTrack track = panel.studio.getSequencerTrack();
        if (track == null) {
            return;
        }
        // Octave 4 and degree 7 give note 55. A negative velocity is sent as 100.
        track.onUpdate(new ScaleNote(octave.get() * 12 + note.getDegree()), down, velocity < 0 ? 100 : velocity, true,
                false, System.currentTimeMillis());
    }
}
