/*
 * Paints the automation curve of a view and rebuilds its hit regions. Events come from an EventMap
 * of tick keys to lists of Geometry points. They are flattened in tick order between a start point
 * at tick 0 and a closing point near the last tick, and each consecutive pair is joined row by row
 * as a straight line or a step, with a CurveSegment recorded per stroke. A second pass then draws
 * a dot for each event. When the view is disabled it only marks the renderer layer active and
 * draws nothing.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.property.Property;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.shape.ArcType;

import javolution.util.FastTable;
import lombok.AllArgsConstructor;
import lombok.val;
import ru.telledor.binding.ColorPalette;

/**
 * Lombok generates the constructor taking state and eventsProperty in declaration order.
 */
@AllArgsConstructor
public final class CurvePainter implements Painter {
    public final CurveState state;
    public final Property eventsProperty;

    @Override
    @SuppressWarnings("unchecked")
    public void paint(GraphicsContext gc,
                      double width, double height) {
        if (!(Boolean) state.enabled.get()) {
            state.rendererLayer.active.set(true);

            return;
        }

        state.rendererLayer.active.set(false);

        val events = (EventMap) eventsProperty.getValue();

        // Returning here happens before clearRect, so with no events the canvas and the regions
        // keep what the previous paint left.
        if (events == null) {
            return;
        }

        gc.clearRect(0, 0, width, height);
        gc.setLineWidth(2);

        var prevLevel = ((Number) state.enabledFlag.getValue())
                .doubleValue();
        // findBounds returns a two-element array whose entries are used as tick keys, with
        // Integer.MAX_VALUE in the second entry or Integer.MIN_VALUE in the first meaning no key.
        // When the second entry is set, the first event at that key replaces the enabledFlag level
        // as the starting level.
        val firstTail = (long[]) events.findBounds(0, false, false);

        if (firstTail[1] != 2147483647L) {
            prevLevel = ((Geometry) ((List) events.events.get(firstTail[1]))
                    .get(0)).value();
        }

        var endLevel =
                ((Number) state.enabledFlag.getValue()).doubleValue();
        // The end level is the last event at the key in the first entry of the bounds for the last
        // tick, else the enabledFlag level.
        val lastTail = (long[]) events.findBounds(state.getLastTick(), false,
                false);

        if (lastTail[0] != -2147483648L) {
            endLevel = ((Geometry) ((List) events.events.get(lastTail[0]))
                    .get(((List) events.events.get(lastTail[0])).size() - 1))
                    .value();
        }

        gc.setStroke(ColorPalette.beige);
        gc.setLineDashes(new double[] { 0 });

        val keys = CollectionUtils.sortedIntegers(events.events.keySet());
        val allEvents = new FastTable<Geometry>();

        // Keys are visited in ascending order, and each event's duration is overwritten with its
        // tick key, so duration serves as the x position below. The events in the map keep that
        // value after painting.
        for (Long tick : (List<Long>) keys) {
            for (Geometry t : (List<Geometry>) events.events.get(tick)) {
                allEvents.add(t);
                t.setDuration(tick);
            }
        }

        // The closing DEFAULT_LEVEL point sits one tick past the last tick when read-only and one
        // before it otherwise; with a last tick of 960 that is 961 or 959.
        allEvents.add(new Geometry(Geometry.DEFAULT_LEVEL, endLevel));
        allEvents.get(allEvents.size() - 1).setDuration(state.readOnly
                ? (state.getLastTick() + 1)
                : (state.getLastTick() - 1));

        // The start point at tick 0 carries the starting level, so the first real event is joined
        // from tick 0.
        val start = new Geometry(Geometry.DEFAULT_LEVEL, prevLevel);

        start.setDuration(0);

        var count = 0;
        var currentEvent = start;

        // Regions are rebuilt from scratch on each paint that gets this far, one CurveSegment per
        // stroke drawn.
        state.regions.clear();

        // currentEvent trails t by one, so each event is joined to the one before it.
        for (val t : allEvents) {
            val xStart = (int) state.rowForTick(currentEvent.duration);
            val xEnd = (int) state.rowForTick(t.duration);

            // A pair spanning several rows is drawn once in each row from the start's row to the
            // end's row inclusive, with both points mapped into that row's coordinates.
            for (var i = xStart; i <= xEnd; i++) {
                val cur = state.toCanvasCoords((int) currentEvent.duration,
                        currentEvent.value(), true, i);
                val tPoint = state.toCanvasCoords((int) t.duration, t.value(), true,
                        i);

                if (tPoint[0] < 0) {
                    /* skip region outside the view */
                    continue;
                }

                if (state.readOnly && cur[0] > width) {
                    /* skip region outside the view (readonly) */
                    continue;
                }

                // Clamping y to 1..height-1 keeps the 2-pixel line inside the canvas; with a
                // height of 100, a y of 120 becomes 99.
                cur[1] = MathUtil.clampDouble(cur[1], 1, height - 1);
                tPoint[1] = MathUtil.clampDouble(tPoint[1], 1, height - 1);

                // The line is solid only when both ends are real events. Any link to the start or
                // closing point is dashed, and in read-only mode its x ends are pinned to
                // 0..width.
                if (t.kind() != Geometry.DEFAULT_LEVEL
                        && currentEvent.kind() != Geometry.DEFAULT_LEVEL) {
                    gc.setLineDashes(new double[] { 0 });
                } else {
                    gc.setLineDashes(new double[] { 4 });

                    if (state.readOnly) {
                        cur[0] = MathUtil.clampDouble(cur[0], 0, width);
                        tPoint[0] = MathUtil.clampDouble(tPoint[0], 0, width);
                    }
                }

                // Counter events and the closing point draw as a step: the old level holds
                // horizontally to the new x, then the line jumps vertically. For example, cur
                // (10,40) and t (50,20) give 10,40→50,40 and then 50,40→50,20, each recorded as
                // its own region.
                if (currentEvent.kind() == Geometry.counter
                        || t.kind() == Geometry.DEFAULT_LEVEL) {
                    // The two corner arrays hold the same values but are separate objects, so the
                    // two regions do not share one mutable point.
                    val vCur = new double[] { tPoint[0], cur[1] };

                    state.regions.add(new CurveSegment(state, currentEvent,
                            t, currentEvent.duration, t.duration, cur,
                            vCur));
                    gc.strokeLine(cur[0], cur[1], tPoint[0],
                            cur[1]);

                    val vtPoint = new double[] { tPoint[0], cur[1] };

                    state.regions.add(new CurveSegment(state, currentEvent,
                            t, t.duration, t.duration, vtPoint, tPoint));
                    gc.strokeLine(tPoint[0], cur[1], tPoint[0],
                            tPoint[1]);
                } else {
                    // Every other pair is a single straight line and a single region.
                    state.regions.add(new CurveSegment(state, currentEvent,
                            t, currentEvent.duration, t.duration, cur,
                            tPoint));
                    gc.strokeLine(cur[0], cur[1], tPoint[0],
                            tPoint[1]);
                }

                count++;
            }

            currentEvent = t;
        }

        count = 0;

        // The dots are drawn after all lines so they sit on top, following the map's own iteration
        // order.
        for (Map.Entry e : (Set<Map.Entry>) (Set) events.events.entrySet()) {
            long tick = (Long) e.getKey();

            // In read-only mode, ticks outside the view model's min..max are skipped.
            if (state.readOnly
                    && (state.getViewContext().viewState.model.getMin().longValue() > tick
                            || state.getViewContext().viewState
                                    .model.getMax().longValue() < tick)) {
                continue;
            }

            for (Geometry event : (List<Geometry>) e.getValue()) {
                // The three-argument toCanvasCoords is used here, with no row index.
                val p1 = state.toCanvasCoords((int) tick, event.value(), false);

                // MAX_LEVEL events get a 6-pixel orange dot, offset by its radius of 3 so it is
                // centred on the point; all others get a 2-pixel purple dot.
                if (event.kind() == Geometry.MAX_LEVEL) {
                    gc.setFill(ColorPalette.orangeRich);
                    gc.fillArc(p1[0] - 3.0, p1[1] - 3.0, 6, 6,
                            0, 360, ArcType.ROUND);
                } else {
                    gc.setFill(ColorPalette.purpleLight);
                    gc.fillArc(p1[0] - 1.0, p1[1] - 1.0, 2, 2,
                            0, 360, ArcType.ROUND);
                }

                count++;
            }
        }
    }

}
