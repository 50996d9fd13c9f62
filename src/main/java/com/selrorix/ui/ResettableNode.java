/*
 * Passes audio buffers through unchanged and ignores notes; on dispose it clears the session's
 * selected item before the base disposal.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

import ru.dalravik.TimeContext;

public final class ResettableNode extends PaneParameter {


   @Override
   public void dispose() {
      ((AudioTrack)this.getDevice()).session.context.selectionModel.selectedItem.setValue(null);
      super.dispose();
   }

   @Override
   public Pane createPane() {
      return null;
   }

   @Override
   public float[][] processBuffer(float[][] buffer, TimeContext time) {
      return buffer;
   }

   @Override
   public void sendNote(MidiNoteEvent event) {
   }

   public ResettableNode(DeviceModel device, Playback playback) {
      // A Playback that is not an AudioTrack throws ClassCastException here.
      super(device, (AudioTrack)playback);
   }
}
