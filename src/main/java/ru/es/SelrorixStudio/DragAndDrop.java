/*
 * Installs drag handlers on a pane so that dropped files are loaded into the selection store of
 * the current sequencer track.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.StageFactory;

import java.io.File;
import java.util.List;

import javafx.beans.value.ObservableValue;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.Pane;

public final class DragAndDrop {

	// files dropped on the editor are read into the pattern of the current track
	public static void install(Pane pane, List items, StageFactory dialogs, SharedProperty track, ObservableValue scale) {
		pane.setOnDragOver(event -> {
			// Copy is offered only for files and only while a track is current; the event is
			// consumed either way.
			if (event.getDragboard().hasFiles() && track.get() != null) {
				event.acceptTransferModes(TransferMode.COPY);
			}
			event.consume();
		});
		pane.setOnDragDropped(event -> {
			boolean loaded = false;
			if (event.getDragboard().hasFiles() && track.get() != null) {
				for (File file : event.getDragboard().getFiles()) {
					ProjectFiles.loadFile(dialogs, ((SequencerTrack) track.get()).getSelectionController().getStore(), file);
					loaded = true;
				}
			}
			// This is true only when at least one file was passed to loadFile, so an empty file
			// list reports false.
			event.setDropCompleted(loaded);
			event.consume();
		});
	}
}
