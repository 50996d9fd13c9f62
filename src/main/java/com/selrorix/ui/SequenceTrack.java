/*
 * Holds a track's clip regions in an observable set that is handed to an ElementSetBinding for
 * XML, with elements built by a SectionElementFactory. Positions are in ticks, 192 per bar and 12
 * per beat, and the length in ticks follows measureCount. Length changes reach the decoded
 * observable, which has request as a callback; request is also fired after readXml and runs an
 * EmptyTrackChecker. Queries pick events by start or by overlap, over one row or all rows, and can
 * drop one event of each overlapping pair.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;
import javolution.util.FastTable;

import org.jdom2.Element;

import ru.telledor.binding.ElementSetBinding;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public class SequenceTrack extends XmlBinder {

    public SequenceTrackView control;

    public int mode;

    /**
     * Shared by all tracks and set to 12 in the static block, which is one beat at 12 ticks per
     * beat.
     */
    public static SimpleIntegerProperty defaultQuantize;

    /**
     * Selected events, returned by getSelection; none of the remove methods in this class update
     * it.
     */
    public final ObservableArrayList selectionModel;

    private ElementSetBinding stateBinding;

    public DeferredObservable decoded;

    public DeferredObservable request;

    /**
     * The event set: it is handed to the XML binding and watched by EventsSetListener, so every
     * add or remove here reaches both.
     */
    public ObservableSet sections = FXCollections.observableSet(new FastSet());

    public final ObservableSet<ClipRegion> events = this.sections;

    public Bounds2 bounds;

    // 192 ticks per bar, 12 ticks per beat
    public static String formatPosition(int position) {
        // Example: 400 gives bars 2, remainder 16, beats 1 and ticks 4, so each part is followed
        // by its label. Zero parts are left out, so 0 gives an empty string, and so does any
        // negative position, because integer division truncates toward zero.
        int bars = position / 192;
        position -= bars * 192;
        int beats = 0;
        if (position > 0) {
            beats = position / 12;
        }
        int ticks = position - beats * 12;

        String r = "";
        if (bars > 0) {
            r = r + bars + DragValueControl.label("");
        }
        if (beats > 0) {
            r = r + beats + SpectrumWindow.label("");
        }
        if (ticks > 0) {
            r = r + ticks + DragValueControl.label("");
        }
        return r;
    }

    public SharedProperty enabled;

    public ParameterProperty measureCount;

    public ParameterProperty lengthProperty;

    public SequenceTrack() {
        this.stateBinding = new ElementSetBinding(this, this.sections, DragValueControl.label(""),
            new SectionElementFactory(this));
        this.decoded = new DeferredObservable();
        this.request = new DeferredObservable();
        this.request.deferred = true;
        this.decoded.addCallback(this.request);
        this.selectionModel = new ObservableArrayList();

        this.enabled = new SharedProperty(Boolean.valueOf(true));

        this.sections.addListener(new EventsSetListener(this));

        this.request.addCallback(new EmptyTrackChecker(this));

        // measureCount starts at 1 and lengthProperty at 192, one bar. Only lengthProperty feeds
        // decoded and the ChangeRelay, while measureCount drives TrackWidthListener and
        // getLengthTicks.
        this.measureCount = new ParameterProperty(this, 1, SpectrumWindow.label(""));
        this.lengthProperty = new ParameterProperty(this, 192, DragValueControl.label(""));
        this.measureCount.addListener(new TrackWidthListener(this, true));
        this.lengthProperty.addListener(this.decoded);

        this.mode = 0;
        this.lengthProperty.addListener(new ChangeRelay(this, true));
    }

    public boolean isEnabled() {
        return ((Boolean)this.enabled.get()).booleanValue();
    }

    public Collection getSelection() {
        return this.selectionModel;
    }

    public Set getEvents() {
        return this.sections;
    }

    /**
     * Derived from measureCount, not lengthProperty: 3 measures give 3 × 192 = 576 ticks.
     */
    public int getLengthTicks() {
        return ((Integer)this.measureCount.get()).intValue() * 192;
    }

    public void setMeasureCount(int count) {
        this.measureCount.set(count);
    }

    public int getMeasureCount() {
        return ((Integer)this.measureCount.get()).intValue();
    }

    /**
     * The region's fourth constructor argument is always false here. The active flag is applied
     * with setEnabled before the region joins the set, so its listeners see it already set.
     */
    public ClipRegion addEvent(int position, int length, int row, ScaleNote note, boolean active) {
        ClipRegion event = new ClipRegion(position, length, row, false, note);
        event.setEnabled(active);
        this.sections.add(event);
        return event;
    }

    public ClipRegion addNote(int position, int velocity, int length, ScaleNote note, boolean active) {
        return addEvent(position, velocity, length, note, active);
    }

    /**
     * Rows between rowFrom and rowTo are taken in either order, and events that overlap each other
     * are kept.
     */
    public List eventsInRange(int from, int to, int rowFrom, int rowTo) {
        return collectEvents(from, to, rowFrom, rowTo, false);
    }

    /**
     * Like eventsInRange, but drops one event of each overlapping pair and calls updateCache on
     * every event it returns.
     */
    public List takeEvents(int from, int to, int rowFrom, int rowTo) {
        List list = new FastTable();

        for (ClipRegion event : (List<ClipRegion>) collectEvents(from, to, rowFrom, rowTo, true)) {
            list.add(event);
            event.updateCache();
        }

        return list;
    }

    /**
     * A row of -1 removes matching events from every row.
     */
    public void removeEvents(int from, int to, int row, boolean spanning) {
        this.sections.removeAll(findEvents(from, to, row, spanning, false));
    }

    @Override
    public String getTagName() {
        return SpectrumWindow.label("");
    }

    @Override
    public void readXml(Element element) {
        // request is fired only after the base class has read the element, so its callbacks such
        // as EmptyTrackChecker run on the loaded events.
        super.readXml(element);
        this.request.fire();
    }

    public void clearEvents() {
        this.sections.clear();
    }

    public void removeEvents(Collection events) {
        this.sections.removeAll(events);
    }

    public void removeEvents(long from, long to, boolean spanning) {
        this.sections.removeAll(findEvents(from, to, spanning, false));
    }

    // spanning: also match events that only overlap the range; dropOverlapping: leave out events overlapping each other
    public List findEvents(long from, long to, boolean spanning, boolean dropOverlapping) {
        List list = new FastTable();
        // Non-spanning matches starts in the half-open range [from, to): from 10 to 20 takes
        // starts 10 through 19 and skips 20.
        if (!spanning) {
            for (ClipRegion event : (Set<ClipRegion>) this.sections) {
                if ((list.contains(event)) || (event.getStartTime() < from) || (event.getStartTime() >= to)) {
                    continue;
                }
                list.add(event);
            }
        } else {
            // Spanning uses inclusive bounds and the last tick start + length - 1, accepting an
            // event that starts inside, ends inside, or covers the whole range. With 10 to 20,
            // start 5 and length 10 ends at 14 and passes the second test; start 5 and length 20
            // ends at 24 and passes the third.
            for (ClipRegion event : (Set<ClipRegion>) this.sections) {
                if ((event.getStartTime() >= from) && (event.getStartTime() <= to)) {
                    list.add(event);
                } else if ((event.getStartTime() + (event.getLength() - 1) >= from) && (event.getStartTime() + (event.getLength() - 1) <= to)) {
                    list.add(event);
                } else if ((event.getStartTime() < from) && (event.getStartTime() + (event.getLength() - 1) >= to)) {
                    list.add(event);
                }
            }
        }

        // A pairwise pass: when A overlaps B, A is marked on (A, B), then (B, A) is skipped since
        // A is marked, so B survives. An empty or overlap-free list loses nothing.
        if (dropOverlapping) {
            List list2 = new FastTable();

            for (ClipRegion first : (List<ClipRegion>) list) {
                for (ClipRegion second : (List<ClipRegion>) list) {
                    if (first == second) {
                        continue;
                    }
                    if ((first.overlaps(second)) && (!list2.contains(first)) && (!list2.contains(second))) {
                        list2.add(first);
                    }
                }
            }

            list.removeAll(list2);
        }

        return list;
    }

    public List findEvents(int from, int to, int row, boolean spanning, boolean dropOverlapping) {
        if (row == -1) {
            return findEvents(from, to, spanning, dropOverlapping);
        }
        List list = new FastTable();

        if (spanning) {
            for (ClipRegion event : (Set<ClipRegion>) this.sections) {
                if (row != event.getRange().getValue()) continue;
                if ((event.getStartTime() >= from) && (event.getStartTime() <= to)) {
                    list.add(event);
                } else if ((event.getStartTime() + (event.getLength() - 1) >= from) && (event.getStartTime() + (event.getLength() - 1) <= to)) {
                    list.add(event);
                } else if ((event.getStartTime() < from) && (event.getStartTime() + (event.getLength() - 1) >= to)) {
                    list.add(event);
                }
            }
        } else {
            // Same half-open start test as the row-free search, plus the row must equal the
            // event's range value.
            for (ClipRegion event : (Set<ClipRegion>) this.sections) {
                if ((!list.contains(event)) && (event.getStartTime() >= from) && (event.getStartTime() < to) && (row == event.getRange().getValue())) {
                    list.add(event);
                }
            }
        }

        if (dropOverlapping) {
            List list2 = new FastTable();

            for (ClipRegion first : (List<ClipRegion>) list) {
                for (ClipRegion second : (List<ClipRegion>) list) {
                    if (first == second) {
                        continue;
                    }
                    if ((first.overlaps(second)) && (!list2.contains(first)) && (!list2.contains(second))) {
                        list2.add(first);
                    }
                }
            }

            list.removeAll(list2);
        }

        return list;
    }

    public FastTable collectEvents(int from, int to, int rowFrom, int rowTo, boolean dropOverlapping) {
        FastTable list = new FastTable();
        // Bounds are normalized with min and max, so corners may come in any order: rows 5 to 3
        // scan rows 3, 4 and 5.
        int start = MathUtils.minInt(from, to);
        int end = MathUtils.maxInt(from, to);
        int firstRow = MathUtils.minInt(rowFrom, rowTo);
        int lastRow = MathUtils.maxInt(rowFrom, rowTo);
        for (int i = firstRow; i <= lastRow; i++) {
            // Each row is searched with spanning on, and overlap dropping works within one row,
            // never between rows.
            list.addAll(findEvents(start, end, i, true, dropOverlapping));
        }
        return list;
    }

    static { defaultQuantize = new SimpleIntegerProperty(Integer.valueOf(12));
    }
}
