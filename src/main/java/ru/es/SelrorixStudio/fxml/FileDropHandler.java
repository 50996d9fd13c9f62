/*
 * On drop, opens the first dragged file in the project's view context when it is detected as
 * audio; drops without files, or whose first file is not audio, do nothing.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.Deobfuscator;
import com.selrorix.ui.FileKind;

import java.io.File;

import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

final class FileDropHandler implements EventHandler<DragEvent> {
    final EditorBindings owner;

    FileDropHandler(EditorBindings owner) {
        this.owner = owner;
    }

    public void onDragDropped(DragEvent dragEvent) {
        System.out.println(Deobfuscator.decode(""));
        if(dragEvent.getDragboard().hasFiles()) {
            // Only the first file is used; any further files in the drag are ignored.
            File aFile = dragEvent.getDragboard().getFiles().get(0);
            if(FileKind.detect(dragEvent.getDragboard().getFiles().get(0)) == FileKind.AUDIO) {
                owner.project.viewContext.open(aFile);
            }
        }
    }

    public void handle(DragEvent dragEvent) {
        onDragDropped(dragEvent);
    }
}
