/*
 * Drag handle whose step size is read from the owning timeline's layout supplier on every getStep
 * call, so it follows the supplier's current value instead of storing one.
 */
package com.selrorix.ui;

public final class LinkedTimelineDragHandle extends ParamBinding {
   public final TimelineView2 timeline;

   public LinkedTimelineDragHandle(TimelineView2 timeline, CursorState cursorState) {
      super(cursorState);
      this.timeline = timeline;
   }

   @Override
   public double getStep() {
      return (double)((Integer)this.timeline.layout.get());
   }
}
