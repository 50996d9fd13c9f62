/*
 * Reacts to mouse events on item indices. A release while a drag is active schedules two follow-up
 * tasks, one of which sets the view mode to 1. A press unpauses the drag state, moves its position
 * to the clicked index, sets the offset too unless a drag is running, and records the index as
 * selected.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FileExporter;
import com.selrorix.ui.MouseClickInfo;
import com.selrorix.ui.ObjectSink;
import com.selrorix.ui.RandomParams;
import com.selrorix.ui.TaskScheduler3;

import javafx.scene.input.MouseEvent;

final class MousePressHandler implements ObjectSink {
	double dragStartX;
	
	long lastIndex;
	final EditorBindings owner;
	MousePressHandler(EditorBindings owner) {
        this.owner = owner;
        lastIndex = 0L;
        dragStartX = 0.0;
    }

	@Override
	public void accept(Object object) {
		onMouse((MouseClickInfo) object);
	}

    public void onMouse(MouseClickInfo info) {
        MouseEvent mouseEvent = info.mouseEvent;
        // Release is checked before press, and the two event types exclude each other, so one
        // event takes at most one branch.
        if (mouseEvent.getEventType() == MouseEvent.MOUSE_RELEASED &&
            this.owner.window.getDragState().isDragging()) {
            // The tasks are handed to the scheduler under keys rather than run here, so their
            // effects happen later.
            TaskScheduler3.getInstance().addListener(RandomParams.getString(""),
                    new DeferredTask(this));
            TaskScheduler3.getInstance().addListener(FileExporter.getString(""),
                    new SetValueTask(this));
        }

        if (mouseEvent.getEventType() == MouseEvent.MOUSE_PRESSED) {
            owner.window.getDragState().paused.set(false);
            if (!owner.window.getDragState().isDragging())
                owner.window.toolbar.viewMode.set(1);
            owner.window.getDragState().position.set(info.index);
            if (!owner.window.getDragState().isDragging())
                owner.window.getDragState().offset.set(info.index);
            dragStartX = mouseEvent.getX();
            lastIndex = info.index;
            owner.window.getGestureState().selectedIndex.set(Integer.valueOf(info.index));
            owner.window.getGestureState().selectedIndex.fire(Integer.valueOf(info.index));
        }
    }
}
