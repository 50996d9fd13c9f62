/*
 * Rebuilds the track list by clearing both the VBox and the context's list, then walking the
 * project arrangement's visible items in order. Each track whose mode is listed and which is not a
 * preview is added to both, so the two stay in matching order.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.OrderedItemList;
import com.selrorix.ui.RunnableTask;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.ViewContext;

import javafx.scene.layout.VBox;

final class ListRebuildTask extends RunnableTask {
    final VBox box;

    final ViewContext context;

    final EditorBindings owner;

    ListRebuildTask(EditorBindings owner, VBox box, ViewContext context) {
        this.owner = owner;
        this.box = box;
        this.context = context;
    }

    @Override
    public void execute() throws Exception {
        // Both are cleared before refilling, so repeated runs do not duplicate entries.
        box.getChildren().clear();
        context.list.clear();

        for(SequencerTrack track : OrderedItemList.visibleOf(owner.project.arrangement.items)) {
            if(track.mode.get().listed && !track.isPreview) {
                context.list.add(track);
                box.getChildren().add(track.getPane());
            }
        }
    }
}
