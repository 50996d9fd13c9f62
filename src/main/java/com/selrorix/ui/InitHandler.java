/*
 * Mouse handler that runs a command on its preset panel, with the command text taken from
 * UndoHistory.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class InitHandler implements EventHandler {
   public InitHandler(PresetPanel panel) {
      this.panel = panel;
   }

   public final PresetPanel panel;

   public void init(MouseEvent event) {
      this.panel.runCommand(UndoHistory.text(""));
   }

   @Override
   public void handle(Event event) {
      // Must receive only mouse events; any other event throws ClassCastException here.
      this.init((MouseEvent) event);
   }
}
