/*
 * Adds a new sequencer track for a device model and attaches a mini panel for the connected
 * device, but only once the main window reports ready. set receives the model through a generic
 * ValueSetter call. apply then picks the target list, creates the track, attaches the panel,
 * increments the window's counter and logs a message whose prefix depends on whether the track is
 * loaded.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class ExportTask implements ValueSetter {
   public final NodeHost nodeHost;
   public final MainWindow mainWindow;

   @Override
   public void set(Object value) {
      // Any value other than a DeviceModel makes this cast throw ClassCastException.
      DeviceModel model = (DeviceModel)value;
      this.apply(model);
   }

   public ExportTask(MainWindow mainWindow, NodeHost nodeHost) {
      this.mainWindow = mainWindow;
      this.nodeHost = nodeHost;
   }

   public void apply(DeviceModel model) {
      // When the window is not ready nothing happens: no track, no counter change and no log.
      if (this.mainWindow.isReady(true)) {
         // Uses the window's current track list when one is set, otherwise falls back to the
         // document model.
         ItemListPane2 list = this.mainWindow.trackList.get() == null ? this.mainWindow.documentModel : (ItemListPane2)this.mainWindow.trackList.get();
         SequencerTrack track = list.createTrack(this.nodeHost, false, TrackState.DEFAULT, null);
         // model.connect runs against the new track's grid before the holder is stored, so the
         // device exists when the flush on the next line reads its parameter.
         track.grid.panelHolder.set(new DeviceMiniPanelHolder(model.connect(track.grid), track.grid));
         ((DeviceMiniPanelHolder)track.grid.panelHolder.get()).device.getParameter().flush();
         ++this.mainWindow.counter.value;
         // Both branches log as warnings; only the decoded prefix differs between a loaded and a
         // not-loaded track.
         if (!((TrackState)track.mode.get()).loaded) {
            AppLog.logWarning(WrappedValue.decode("") + model.getName2());
         } else {
            AppLog.logWarning(RangeModel.decode("") + model.getName2());
         }
      }

   }
}
