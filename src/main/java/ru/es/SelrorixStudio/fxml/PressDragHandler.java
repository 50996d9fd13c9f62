/*
 * On mouse press, records where a drag starts in the project's drag state. When the active track
 * is in ARRANGE mode, it stores the click offset as the anchor. Otherwise, if an item is selected,
 * it stores that item's start plus the offset as position; for example, start 4 and offset 2 give
 * 6.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.MouseClickInfo;
import com.selrorix.ui.ObjectSink;
import com.selrorix.ui.TrackState;

import javafx.scene.input.MouseEvent;

final class PressDragHandler implements ObjectSink<MouseClickInfo> {
    final EditorBindings owner;

    public void handlePress(MouseClickInfo mouseClickInfo) {
        // Events other than MOUSE_PRESSED, and presses outside ARRANGE with nothing selected,
        // change nothing.
        if(mouseClickInfo.mouseEvent.getEventType() == MouseEvent.MOUSE_PRESSED) {
            if(((com.selrorix.ui.SequencerTrack) owner.project.activeTrack.get()).mode.get() == TrackState.ARRANGE) {
                owner.project.getDragState().anchor.set(mouseClickInfo.offset);
            } else if(owner.project.selection.selectedItem.get() != null) {
                owner.project.getDragState().position.setValue(((com.selrorix.ui.ItemBase) owner.project.selection.selectedItem.get()).start.get() + mouseClickInfo.offset);
            }
        }
    }

    @Override
    public void accept(MouseClickInfo mouseClickInfo) {
        handlePress(mouseClickInfo);
    }

    PressDragHandler(EditorBindings owner) {
        this.owner = owner;
    }
}
