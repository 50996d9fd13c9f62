/*
 * Rebuilds the VBox from the editor: it removes every child, adds each slot's rowBox in the order
 * of editor.notes, updates the editor title, then resizes the window to its scene when the box is
 * shown in one.
 */
package com.selrorix.ui;

import javafx.scene.layout.VBox;

public final class PanelRefreshTask2 extends RunnableTask {
    public final VBox container;
    public final PianoRollEditor editor;

    public PanelRefreshTask2(PianoRollEditor pianoRoll, VBox box) {
        editor = pianoRoll;
        container = box;
    }

    @Override
    public void execute() throws Exception {
        container.getChildren().clear();
        for (SampleSlot slot : editor.notes) {
            container.getChildren().add(slot.rowBox);
        }
        editor.updateTitle();
        if (container.getScene() != null && container.getScene().getWindow() != null) {
            container.getScene().getWindow().sizeToScene();
        }
    }
}
