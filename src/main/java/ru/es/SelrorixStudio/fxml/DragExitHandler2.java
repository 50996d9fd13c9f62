/*
 * Clears the pane's border when a drag leaves it, removing any highlight set while the drag was
 * over the pane.
 */
package ru.es.SelrorixStudio.fxml;

import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.layout.Pane;

final class DragExitHandler2 implements EventHandler<DragEvent> {
    final EditorBindings owner;

    final Pane pane;

    public void handle(DragEvent dragEvent) {
        onDragExited(dragEvent);
    }

    public void onDragExited(DragEvent dragEvent) {
        // Setting null clears the border whether or not one was set.
        pane.setBorder(null);
    }

    DragExitHandler2(EditorBindings owner, Pane pane) {
        this.owner = owner;
        this.pane = pane;
    }
}
