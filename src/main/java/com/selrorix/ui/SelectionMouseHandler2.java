/*
 * Mouse handler for a chart panel that maps the pointer to an index clamped to 0..127 and edits
 * the panel's playlist of ScaleNote entries. On every event, sortProperty receives the raw hit
 * index, or null when the pointer exits. A press replaces the selection or toggles a note. A drag
 * adds a note each time the clamped index changes, and a release refreshes the playlist from the
 * panel's items. handle casts every event, so the handler must be registered for mouse events
 * only.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class SelectionMouseHandler2 implements EventHandler {
   public final ChartPanel owner;
   public int lastIndex = 0;
   public boolean active = true;

   public SelectionMouseHandler2(ChartPanel owner) {
      this.owner = owner;
   }

   public void handleMouse(MouseEvent event) {
      PlaylistView playlist = (PlaylistView)this.owner.dataProperty.getValue();
      // This index is used before clamping, so sortProperty can receive values outside 0..127.
      int index = this.owner.model.indexAt(event.getX(), event.getY(), true);
      boolean changed = false;
      if (event.getEventType() != MouseEvent.MOUSE_EXITED_TARGET && event.getEventType() != MouseEvent.MOUSE_EXITED) {
         this.owner.sortProperty.set(index);
      } else {
         this.owner.sortProperty.set((Object)null);
      }

      // lastIndex stores the clamped index, so a drag that moves within index 60 sets changed only
      // when the pointer reaches another index such as 61.
      index = MathUtils.clamp(index, 0, 127);
      if (index != this.lastIndex) {
         this.lastIndex = index;
         changed = true;
      }

      if (event.getEventType() == MouseEvent.MOUSE_PRESSED) {
         // Without Ctrl the note replaces the selection. With Ctrl it is toggled, removed if an
         // equal ScaleNote is present and added otherwise; contains and remove depend on ScaleNote
         // equality.
         if (!event.isControlDown()) {
            playlist.setItem(new ScaleNote(index));
            this.owner.setPending(playlist.collect(true, false));
         } else if (playlist.items.contains(new ScaleNote(index))) {
            playlist.items.remove(new ScaleNote(index));
         } else {
            playlist.add(new ScaleNote(index));
            playlist.selectIndexDelayed(index);
         }

         if (this.owner.selectionProperty.getValue() != null) {
            ((ValueSetter2)this.owner.selectionProperty.getValue()).set(MapUtils.decode(""));
         }
      } else if (event.getEventType() == MouseEvent.MOUSE_RELEASED) {
         if (!ChartPanel.getItems(this.owner).isEmpty()) {
            playlist.refreshAll(ChartPanel.getItems(this.owner), false);
         }
      } else if (event.getEventType() == MouseEvent.MOUSE_DRAGGED && changed) {
         if (!ChartPanel.getItems(this.owner).isEmpty()) {
            playlist.refreshAll(ChartPanel.getItems(this.owner), false);
         }

         playlist.add(new ScaleNote(index));
         this.owner.setPending(playlist.collect(true, false));
         if (this.owner.selectionProperty.getValue() != null) {
            ((ValueSetter2)this.owner.selectionProperty.getValue()).set(Deobfuscator.decode(""));
         }
      }

   }

   @Override
   public void handle(Event event) {
      this.handleMouse((MouseEvent)event);
   }
}
