/*
 * Applies the first selected explorer tree entry to the project's sequencer grid track, but only
 * in default or MIDI mode. An instrument asset becomes the track's active slot. A supported file
 * that is not a directory is loaded into the slot's audio source, and a default instrument is
 * created first when needed. The project's change counter then rises.
 */
package com.renmenia;

import com.selrorix.ui.*;
import java.io.File;

import javafx.scene.control.TreeItem;

public final class LoadSelectedItemTask extends RunnableTask {

  @Override
  public void execute() throws Exception {
    // Only the first selected entry is used, so the selection must not be empty.
    TextValue n = (TextValue) ((TreeItem<?>) tree.treeView.getSelectionModel().getSelectedItems().get(0)).getValue();
    if (n == null)
      return;
    AudioTrack track = tree.project.getSequencerTrack().grid;
    if (track.session.mode.get() != TrackState.DEFAULT && track.session.mode.get() != TrackState.MIDI)
      return;

    if (!(n instanceof FileNode)) {
      if (n instanceof AssetNode) {
        DeviceModel device = ((AssetNode) n).device;
        if (device.kind() == ClipKind.INSTRUMENT) {
          track.setActiveSlot(ru.es.SelrorixStudio.ProjectFiles.createBinding(device, track));
        }
      }
    } else {
      File f = ((FileNode) n).file;
      if (f != null && !f.isDirectory() && FileTypes.isSupported(f)) {
        // The slot is replaced when it is empty or its device is not an audio source, so that the
        // load below targets an audio source.
        if (track.activeSlot.get() == null
            || !(((DeviceMiniPanelHolder) track.activeSlot.get()).device instanceof AudioSource)) {
          track.setActiveSlot(ru.es.SelrorixStudio.ProjectFiles.createDefaultInstrument(track.app, track));
        }
        ((AudioSource) ((DeviceMiniPanelHolder) track.activeSlot.get()).device).load(f);
      }
    }
    // Counted whenever the mode check passed, even if nothing was loaded, for example for a
    // directory or a non-instrument asset.
    tree.project.changes.count++;
  }


  public LoadSelectedItemTask(ExplorerTreeController paramVSTController) {
    tree = paramVSTController;
  }

  public final ExplorerTreeController tree;

}
