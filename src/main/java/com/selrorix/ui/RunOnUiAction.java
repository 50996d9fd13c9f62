/*
 * Task that acts on the item hovered in the window pane. When the track mode is enabled it opens
 * that item's editor on the JavaFX thread; otherwise it makes that item the only open item.
 */
package com.selrorix.ui;

import javafx.application.Platform;

public final class RunOnUiAction extends RunnableTask {
    public final ClipEditMouseHandler handler;

    @Override
    public void execute() throws Exception {
        if (((TrackState) handler.owner.track.mode.get()).enabled) {
            ItemBase item = (ItemBase) handler.owner.window.pane.selectionModel.hovered.getValue();
            // The hovered item is read now, but the editor opens later on the FX thread, and the
            // item must be a ProjectItemView2 for the cast.
            Platform.runLater(() -> {
                ((ProjectItemView2) item).getHandler().openEditor();
            });
        }
        else {
            ItemBase item = (ItemBase) handler.owner.window.pane.selectionModel.hovered.getValue();
            // Clearing first leaves the hovered item as the only entry in openItems.
            handler.owner.window.openItems.clear();
            handler.owner.window.openItems.add(item);
        }
    }

    public RunOnUiAction(final ClipEditMouseHandler handler) {
        super();
        this.handler = handler;
    }
}
