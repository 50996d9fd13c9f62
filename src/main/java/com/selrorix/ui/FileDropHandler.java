/*
 * Handles a drop on a sample slot by loading the first dropped file into the slot when FileTypes
 * accepts it.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.List;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

public final class FileDropHandler implements EventHandler {
    public final SampleSlot slot;

    @Override
    public void handle(Event evt) {
        onDrop((DragEvent) evt);
    }

    public void onDrop(DragEvent evt) {
        System.out.println(FileHelper.decode((Object) ""));
        if (evt.getDragboard().hasFiles()) {
            List<File> files = evt.getDragboard().getFiles();
            // Only the first file counts; any others in the drop are ignored.
            File file = files.get(0);
            // Unsupported files are skipped without any message.
            if (FileTypes.isSupported(file)) {
                slot.loadFile(file);
            }
        }
    }
    
    public FileDropHandler(SampleSlot sample) {
        slot = sample;
    }
}
