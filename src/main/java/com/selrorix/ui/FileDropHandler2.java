package com.selrorix.ui;

import java.io.File;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

// loads the first dropped file into the slot if its type is supported
public final class FileDropHandler2 implements EventHandler {
  public FileDropHandler2(SampleSlot owningSlot) {
    this.slot = owningSlot;
  }

  public void handleDrop(DragEvent dragEvent) {
    System.out.println(StereoPan.unscramble(""));

    // Retrieve the dropped object and check if it is a file
    if(dragEvent.getDragboard().hasFiles()) {
      File droppedFile = (File)dragEvent.getDragboard().getFiles().get(0);

      if(FileTypes.isSupported(droppedFile)) {
        slot.loadFile(droppedFile);
      }
    }
  }

  @Override
  public void handle(Event event) {
    handleDrop((DragEvent)event);
  }

  public final SampleSlot slot;
}
