/*
 * Rebuilds a set of range keys from the current sequence track on a throttled schedule driven by
 * tick values. Each tick that is a multiple of 20 raises the chart's pending flag. The next call
 * clears the flag, empties activeKeys and refills it from the track's events, then returns. The
 * set and the property are shared with the caller, which sees the refilled set in place.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.Set;

import javafx.beans.property.Property;

public final class ActiveEventListener implements ValueSetter
{
    public final ChartPanel chart;
    public final Set activeKeys;
    public final Property sequenceProperty;

    @Override
    public void set(Object value)
    {
        this.onTick((Integer)value);
    }

    public void onTick(Integer tick)
    {
        // While the flag is pending the method returns from inside the loop, so the modulo check
        // below is skipped on that tick; e.g. tick 40 sets the flag and tick 41 rebuilds the set.
        if (ChartPanel.isPending(this.chart))
        {
            ChartPanel.setPendingFlag(this.chart, false);
            this.activeKeys.clear();
            Iterator iterator = ((SequenceTrack)this.sequenceProperty.getValue()).events.iterator();

            while(true)
            {
                if (!iterator.hasNext())
                {
                    return;
                }

                ClipRegion region;
                // Keeps regions whose start lies in 0..track length inclusive; the property is
                // re-read on every pass, so its value must stay a SequenceTrack whose events are
                // ClipRegions.
                if ((region = (ClipRegion)iterator.next()).getStartTime() <= ((SequenceTrack)this.sequenceProperty.getValue()).getLengthTicks() && region.getStartTime() >= 0L)
                {
                    // Enabled regions are skipped, so only disabled ones contribute their range
                    // value.
                    if (region.isEnabled())
                    {
                        continue;
                    }

                    this.activeKeys.add(region.getRange().getValue());
                }
            }
        }

        if (tick % 20 == 0)
        {
            ChartPanel.setPendingFlag(this.chart, true);
        }

    }

    public ActiveEventListener(ChartPanel chart, Set activeKeys, Property sequenceProperty)
    {
        this.chart = chart;
        this.activeKeys = activeKeys;
        this.sequenceProperty = sequenceProperty;
    }

}
