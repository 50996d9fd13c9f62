/*
 * A Timer subclass tied to a preset panel. Each run pushes the panel's current segment store into
 * the host editor, and each layout change also schedules a later refresh of the panel's pending
 * selection.
 */
package com.selrorix.ui;

public final class LayoutRefresher extends Timer {
   public final PresetPanel panel;

   @Override
   public void run() {
      SegmentStore segments = this.panel.getStore();
      this.panel.host.getEditor().setSegments(segments);
   }

   public LayoutRefresher(PresetPanel panel, String text, boolean firstFlag, Orientation2 orientation, Alignment alignment, boolean secondFlag, int value, ValueSetter setter) {
      super(text, firstFlag, orientation, alignment, secondFlag, value, setter);
      this.panel = panel;
   }

   @Override
   public void onLayoutChanged() {
      // The superclass handling runs first, before the selection refresh is queued.
      super.onLayoutChanged();
      SegmentStore segments = this.panel.getStore();
      this.panel.pendingSelection().refreshLater();
   }
}
