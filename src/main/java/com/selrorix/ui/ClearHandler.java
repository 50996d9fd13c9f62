/*
 * Mouse handler that runs one fixed command on its PresetPanel for each event it receives; the
 * event's details are ignored.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ClearHandler implements EventHandler {
   public ClearHandler(PresetPanel panel) {
      this.panel = panel;
   }

   public final PresetPanel panel;

   public void clear(MouseEvent event) {
      this.panel.runCommand(ResizeController.label(""));
   }

   @Override
   public void handle(Event event) {
      // A non-mouse event fails this cast with ClassCastException.
      this.clear((MouseEvent)event);
   }
}
