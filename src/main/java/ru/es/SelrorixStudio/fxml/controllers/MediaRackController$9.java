/*
 * Handles a drag event over an audio track: it looks up the dragged device from the dragboard
 * through the track's app and, when that device is an instrument, binds it to the track as a new
 * post slot, refreshes the track's activity and focuses the slot's pane.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.LocalizerCore;
import com.selrorix.ui.DeviceModel;

import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

import ru.es.SelrorixStudio.ProjectFiles;

final class MediaRackController$9 implements EventHandler<DragEvent> {
   final AudioTrack model;
   final MediaRackController outer;

   MediaRackController$9(MediaRackController outer, AudioTrack model) {
      this.outer = outer;
      this.model = model;
   }

   public void handle(DragEvent event) {
      System.out.println(LocalizerCore.translate((Object) ""));
      DeviceModel device;
      // A device that cannot be resolved from the dragboard ends the handler with the track left
      // unchanged.
      if ((device = ProjectFiles.findDevice(this.model.app, event.getDragboard())) != null) {
         // Only instrument devices get a binding; any other kind is ignored without feedback.
         if (device.kind() == ClipKind.INSTRUMENT) {
            DeviceMiniPanelHolder holder = ProjectFiles.createBinding(device, this.model);
            this.model.postSlots.add(holder);
            holder.device.getTrack().updateActivity();
            holder.getOrCreatePane().requestFocus();
         }

      }
   }
}
