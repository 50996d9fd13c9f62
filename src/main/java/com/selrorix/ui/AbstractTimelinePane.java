/*
 * Subclasses supply the geometry: row count, total length, and the conversions between ticks, rows
 * and pixels. Most of the short methods near the end are aliases onto those abstract ones.
 * createDragHandler installs one PatternMouseHandler as both the layout and the marquee handler.
 * collectMarquee reads that handler's press and pointer positions into the shared marquee, then
 * asks the subclass for the events inside it. playPreview sends note-ons to the current track and
 * sends the matching note-offs 250 ms later.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javafx.animation.PauseTransition;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.Counters;

// A pane that shows the clips of a segment store over time and lets the pointer edit them.
public abstract class AbstractTimelinePane extends Pane {
    public final ToolPanel2 clipboard;
    public final Counters context;
    public final HoverValueBinder factory;
    public final TransportModel transport;
    /**
     * This is the same object as transport; the two names refer to one model.
     */
    public final TransportModel commandBus;
    public final ru.es.SelrorixStudio.SettingsModel harmony;

    public final SharedProperty<SequencerTrack> track = new SharedProperty<>();
    /**
     * An alias of track, not a separate property, so setting either one changes both.
     */
    public final SharedProperty<SequencerTrack> stateHolder = track;
    /**
     * It starts with an empty SegmentStore, so it is never null until something replaces it.
     */
    public final SharedProperty<SegmentStore> viewState = new SharedProperty<>(new SegmentStore());
    /**
     * An observable set, so listeners can be told when clips are added or removed.
     */
    public ObservableSet<ClipRegion> segments = FXCollections.observableSet(new HashSet<ClipRegion>());

    /**
     * Set by createDragHandler; collectMarquee reads it, so createDragHandler must run first.
     */
    public AbstractMouseDragHandler layout;
    public AbstractMouseDragHandler marqueeHandler;
    /**
     * A single region reused by every collectMarquee call, which overwrites its fields each time.
     */
    public final SelectionRegion marquee = new SelectionRegion();
    public int rowIndex;

    public List pendingItems = new FastTable();
    public List savedRows;
    public int barStart;
    public int barEnd;
    public int pressRow;
    public long lastPress;
    public boolean dragging;
    public boolean resizing;
    public boolean selectable;
    public boolean anchorTime;
    public boolean locked;
    public boolean selectedFlag;
    public boolean undoable;

    public AbstractTimelinePane(ToolPanel2 clipboard, Counters context, HoverValueBinder factory, TransportModel transport,
            ru.es.SelrorixStudio.SettingsModel harmony) {
        this.clipboard = clipboard;
        this.context = context;
        this.factory = factory;
        this.transport = transport;
        this.commandBus = transport;
        this.harmony = harmony;
    }

    public abstract boolean isCompact();

    public abstract boolean wrapsRows();

    public abstract int rowCount();

    public abstract int totalLength();

    public abstract double[] rowYRange(long time);

    public abstract double frameToX(long time, boolean wrap);

    public abstract double timeAt(double x, double y, boolean resetOffset, boolean snap);

    public abstract List eventsInRegion(TimeMapper mapper);

    // ticks of one bar
    public int getSnapUnit() {
        return 192;
    }

    public int rowPadding() {
        // The padding equals one snap unit, so a subclass that overrides getSnapUnit changes it
        // too.
        return getSnapUnit();
    }

    public int halfLength() {
        return totalLength();
    }

    public void refreshHover() {
    }

    public int visibleRowCount() {
        // One row per 24 pixels of height, and never fewer than one: a height of 100 gives 4 rows,
        // a height of 10 gives 1.
        return MathUtils.maxInt(1, (int) (getHeight() / 24));
    }

    public StudioToolBase getHitTarget() {
        // The clipboard panel's parameter value is cast to StudioToolBase, and any other type
        // throws ClassCastException.
        return (StudioToolBase) clipboard.parameter.get();
    }

    public EventHandler createDragHandler(Node canvas, ValueRange axisX, ValueRange axisY, TimeMapper mapper) {
        PatternMouseHandler handler = new PatternMouseHandler(this, canvas, axisX, axisY, axisX, canvas, mapper);
        // Both fields point at the one handler, so layout code and marquee code share its press
        // and pointer state.
        this.layout = handler;
        this.marqueeHandler = handler;
        return handler;
    }

    // The region between the press and the pointer, in ticks and rows.
    public List collectMarquee(TimeMapper mapper) {
        // Converts the pointer to a snapped tick without resetting the offset.
        double tick = timeAt(layout.mouseX, layout.mouseY, false, true);
        // Start is the smaller tick and length is the distance, so a leftward drag also works: a
        // start value of 384 and a pointer at 192 give start 192 and length 192.
        marquee.start = (long) Math.min(layout.startValueX, tick);
        marquee.length = (long) Math.abs(tick - layout.startValueX);
        marquee.pointerX = layout.mouseX;
        marquee.pointerY = layout.mouseY;
        // The row comes from the press point, not the current pointer.
        rowIndex = mapper.rowAt(layout.pressX, layout.pressY, true);
        return eventsInRegion(mapper);
    }

    // Sounds the notes of the clips on the current track for a moment.
    public void playPreview(Collection regions) {
        SequencerTrack target = track.get();
        if (target == null) {
            return;
        }
        List<MidiNoteEvent> started = new FastTable<>();
        for (Iterator it = regions.iterator(); it.hasNext();) {
            ClipRegion region = (ClipRegion) it.next();
            MidiNoteEvent on = new MidiNoteEvent(region.getNote().getNote(), region.getOffset(), true);
            target.applyNoteEvent(on, true, false);
            // These are kept so the release can send one note-off for each note started.
            started.add(on);
        }
        // A JavaFX timer, so the release runs on the FX thread 250 ms later without blocking this
        // call.
        PauseTransition release = new PauseTransition(Duration.millis(250));
        release.setOnFinished(event -> {
            for (MidiNoteEvent on : started) {
                // Each note-off has the same note number and time 0. Because target was captured,
                // the release still goes to the original track if the track changes in the
                // meantime.
                target.applyNoteEvent(new MidiNoteEvent(on.getNote(), 0, false), true, false);
            }
        });
        release.play();
    }

    public void repaint(boolean full, int x, int y) {
        // Ignores its arguments and only refreshes the hover state, which is also all redraw does.
        refreshHover();
    }

    public void redraw() {
        refreshHover();
    }

    public int drawnNoteLength() {
        return totalLength();
    }

    public int baseNoteLength() {
        return halfLength();
    }

    public boolean isSnapping() {
        return wrapsRows();
    }

    public boolean isCollapsible() {
        return isCompact();
    }

    public double timeToX(long time, boolean wrap) {
        return frameToX(time, wrap);
    }

    public double tickToX(long time, boolean wrap) {
        return frameToX(time, wrap);
    }

    public double toTime(double x, double y, boolean resetOffset, boolean snap) {
        return timeAt(x, y, resetOffset, snap);
    }

    public double mapValue(double x, double y, boolean resetOffset, boolean snap) {
        return timeAt(x, y, resetOffset, snap);
    }

    public double[] rowBounds(long time) {
        return rowYRange(time);
    }
}
