/*
 * Clears the border of the given pane when a drag leaves it, undoing the dashed highlight that
 * DragHighlighter draws while an audio file hovers over the same pane.
 */
package ru.es.SelrorixStudio.fxml;

import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.layout.Pane;

final class DragExitHandler implements EventHandler<DragEvent> {
	final Pane pane;
	final EditorBindings owner;
	DragExitHandler(EditorBindings owner, Pane pane) {
        this.owner = owner;
        this.pane = pane;
    }

	@Override
	public void handle(DragEvent dragEvent) {
		onDragExited(dragEvent);
	}

    public void onDragExited(DragEvent event) {
        pane.setBorder(null);
    }
}
