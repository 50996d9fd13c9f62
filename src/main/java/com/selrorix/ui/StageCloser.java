/*
 * Mouse handler that applies the held StringPair to the DeviceInfo and then closes the stage. If
 * the apply call throws, the window stays open.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public final class StageCloser implements EventHandler {
   public final DeviceInfo deviceInfo;
   public final StringPair pair;
   public final Stage stage;

   @Override
   public void handle(Event event) {
      this.handleClick((MouseEvent)event);
   }

   public void handleClick(MouseEvent event) {
      DeviceInfo.apply(this.deviceInfo, this.pair);
      this.stage.close();
   }

   public StageCloser(DeviceInfo deviceInfo, StringPair pair, Stage stage) {
      this.deviceInfo = deviceInfo;
      this.pair = pair;
      this.stage = stage;
   }
}
