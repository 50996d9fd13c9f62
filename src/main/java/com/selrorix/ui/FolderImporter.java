package com.selrorix.ui;

import java.io.File;
import java.util.List;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.ProjectFiles;

// Loads the audio files of a dropped folder as a kit into a sampler on the import track made for it last.
public final class FolderImporter {
    public final MainWindow window;

    public FolderImporter(MainWindow window) {
        this.window = window;
    }

    public void importFrom(File folder) {
        List tracks = window.documentModel.items;
        // Walks from the last track back, so the newest import track gets the kit; with none,
        // nothing happens.
        for (int i = tracks.size() - 1; i >= 0; i--) {
            SequencerTrack track = (SequencerTrack) tracks.get(i);
            if (track.mode.get() == TrackState.IMPORT) {
                DeviceMiniPanelHolder holder = ProjectFiles.createDefaultInstrument(window, track.grid);
                track.grid.setActiveSlot(holder);
                ((PianoRollEditor) holder.device).loadSamples(0, CollectionUtils.arrayToList(folder.listFiles()));
                return;
            }
        }
    }
}
