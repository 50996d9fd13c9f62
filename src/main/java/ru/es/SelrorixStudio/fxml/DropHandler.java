/*
 * Turns a drop onto the editor into new tracks. Dropped files are handled one by one: each
 * supported file gets its own new track with a default instrument, whose device is cast to an
 * audio source and loaded from the file. Without files, the dragboard is matched to a device
 * model, and an audio-kind model gets one new track holding that device. Each created track adds
 * one to the window's counter.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.AudioSource;
import com.selrorix.ui.BooleanBufferCache;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FileTypes;
import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.TrackState;
import com.selrorix.ui.SequencerTrack;

import java.io.File;

import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

import ru.es.SelrorixStudio.ProjectFiles;

final class DropHandler implements EventHandler<DragEvent> {
    final EditorBindings owner;
	DropHandler(EditorBindings owner) {
        this.owner = owner;
    }

    @Override
    public void handle(DragEvent event) {
        onDragDropped(event);
    }

    public void onDragDropped(DragEvent event) {
        // Unlike ChildrenRefresher there is no null check on the item pane here, so one is
        // expected whenever a drop is delivered.
        ItemListPane2 pane = (ItemListPane2) owner.window.itemPane.get();
        System.out.println(BooleanBufferCache.getString(""));
        DeviceModel deviceModel;
        SequencerTrack track;

        if (event.getDragboard().hasFiles()) {
            for (File file : event.getDragboard().getFiles()) {
                // Unsupported files are skipped without creating a track; dropping three files of
                // which two are supported gives two tracks and adds 2 to the counter.
                if (FileTypes.isSupported(file)) {
                    track = pane.createTrack(null, false, TrackState.DEFAULT, null);
                    track.getPlayback().isPlaybackActive();
                    DeviceMiniPanelHolder binding = ProjectFiles.createDefaultInstrument(pane.window, track.grid);
                    track.grid.setActiveSlot(binding);
                    // The cast assumes the default instrument placed in the primary slot is an
                    // audio source.
                    AudioSource source = (AudioSource) ((DeviceMiniPanelHolder) track.grid.primary.get()).device;
                    source.load(file);
                    pane.window.counter.value++;
                }
            }
        }
        else if ((deviceModel = ProjectFiles.findDevice(pane.window, event.getDragboard())) != null) {
            if (deviceModel.getKind() == ClipKind.AUDIO) {
                track = pane.createTrack(null, false, TrackState.DEFAULT, null);
                track.getPlayback().isPlaybackActive();
                DeviceMiniPanelHolder binding = ProjectFiles.newHolder(deviceModel, track.grid);
                track.grid.setActiveSlot(binding);
                DeviceMiniPanelHolder holder = (DeviceMiniPanelHolder) track.grid.primary.get();
                // Here the matched device is installed and its player flushed, instead of a file
                // being loaded.
                holder.device.getPlayer().flush();
                pane.window.counter.value++;
            }
        }
    }
}
