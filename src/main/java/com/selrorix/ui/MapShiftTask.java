/*
 * Doubles an EventMap by repeating its events one span later. Events inside the current span are
 * kept, copies of their geometry are added at key plus span, and the size is doubled. A header
 * rebuild is submitted whether or not the map changed.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javolution.util.FastTable;

public final class MapShiftTask extends RunnableTask {

    public final SaveTask task;

    public MapShiftTask(SaveTask curve) {
        super();

        task = curve;
    }

    @Override
    public void execute() throws Exception {
        // Retrieve state
        EventMap ci = (EventMap) task.view.valueProperty.get();

        // Disposed maps are skipped, and doubling happens only while size is under 64, e.g. 32
        // becomes 64 and a later run changes nothing.
        if (!ci.isDisposed() && ci.size() < 64) {

            // Create temporary segment
            Map<Long, List<Geometry>> temporary = new HashMap<>();

            // Collect events
            for (Map.Entry<Long, List<Geometry>> entry : ci.events.entrySet()) {
                // Check boundaries
                if ((entry.getKey() >= 0) && (entry.getKey() < ci.span())) {
                    // Append data
                    temporary.put(entry.getKey(), entry.getValue());
                }

            }
            
            ci.reset();

            // Cache length
            int span = ci.span();

            // Collect events
            for (Map.Entry<Long, List<Geometry>> entry : temporary.entrySet()) {
                // Append data
                ci.events.put(entry.getKey(), entry.getValue());

                // Create new
                List<Geometry> points = new FastTable<>();

                // Each point is rebuilt through toElement into a new Geometry, so the copies do
                // not share point objects with the originals.
                for (Geometry point : entry.getValue()) {
                    // Replicate point
                    points.add( new Geometry(point.toElement(EffectsDialog.text(""))));
                }

                // Append copies after the current span
                ci.events.put(entry.getKey() + span, points);

            }

            // Adjust size
            ci.setSize( ci.size() * 2);
        }

        // Draw curve
        task.view.header.submitRebuild();
    }
}
