/*
 * Mouse handler that flips a stage's visibility: a showing stage is hidden and a hidden one is
 * shown, so repeated clicks alternate.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public final class StageToggleHandler implements EventHandler {
   public final SettingsPanel owner;
   public final Stage stage;

   public StageToggleHandler(SettingsPanel owner, Stage stage) {
      this.owner = owner;
      this.stage = stage;
   }

   public void toggle(MouseEvent event) {
      if(this.stage.isShowing()) {
         this.stage.hide();
      } else {
         this.stage.show();
      }

   }

   @Override
   public void handle(Event event) {
      // The event is used only in this cast, which still rejects non-mouse events.
      this.toggle((MouseEvent)event);
   }
}
