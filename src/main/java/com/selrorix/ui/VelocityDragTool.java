package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

/**
 * Modifies clip velocity values when pane is dragged over vertically
 */
public final class VelocityDragTool extends AbstractMouseDragHandler {
    public final SelectablePane pane;

    public VelocityDragTool(SelectablePane pane, Node node, ValueRange range, ValueRange mouseRange) {
        super(node, range, mouseRange);
        this.pane = pane;
    }

    @Override
    public void dispatch(boolean mouseDragged, boolean mouseReleased, boolean isDragged, boolean dragReleased, boolean invalidVelocity, boolean validAxis, ParamBinding coordinates, MouseEvent mouseEvent) {
        int velocity = dragReleased ? 1 : 0;
        if (mouseDragged || mouseReleased) {
            if (pane.onEdit != null) {
                pane.onEdit.set(pane.itemsProperty.getValue());
            }
        }
        if (mouseDragged || isDragged) {
            long minTime = pane.layoutState.getMin().longValue();
            long maxTime = minTime + pane.layoutState.getSpan().longValue();
            double maxValue = pane.getHeight();
            for (Iterator iterator = ((SequenceTrack) pane.itemsProperty.get()).events.iterator(); iterator.hasNext(); ) {
                ClipRegion note;
                if ((note = (ClipRegion) iterator.next()).getStartTime() < minTime) continue;
                if (note.getStartTime() > maxTime) continue;
                double startX = pane.layoutState.valueToPosition(note.getStartTime(), true);
                double endX = pane.layoutState.valueToPosition(note.getStartTime() + note.getLength(), true);
                if (mouseX >= startX && mouseX < endX) {
                    velocity = (int) ((maxValue - mouseY) / maxValue * 127.0);
                    velocity = MathUtils.clampInt(velocity, 1, 127);
                    note.setOffset(velocity);
                    if (pane.labelSupplier != null)
                        ((PlaylistView) pane.labelSupplier.get()).setLimit(velocity);
                }
            }
        }
    }

    @Override
    public List getHandles() {
        return null;
    }
}
