/*
 * Halves the timing of each region in the panel's store: every start time and length is divided by
 * two, and the halved measure count is passed to MathUtils.maxInt along with 1.
 */
package com.selrorix.ui;

import java.util.Iterator;

public final class AdvanceNotesAction extends RunnableTask
{
   public final PresetPanel panel;

   @Override
   public void execute() throws java.lang.Exception
   {
      SegmentStore store = this.panel.getStore();
      Iterator iterator = store.getEventSet().iterator();
      while(iterator.hasNext())
      {
         ClipRegion r = (ClipRegion)iterator.next();
         // Integer division truncates, so a start of 7 becomes 3 and a length of 1 becomes 0.
         r.setStartTime(r.getStartTime() / 2L);
         r.setLength(r.getLength() / 2);
      }
      store.setMeasureCount(MathUtils.maxInt(1, store.getMeasureCount() / 2));
   }

   public AdvanceNotesAction(PresetPanel panel)
   {
      this.panel = panel;
   }
}
