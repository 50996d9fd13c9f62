/*
 * Turns vertical pointer position into clip offsets while the mouse is pressed or dragged. Each
 * clip under the pointer gets a value from 1 to 127 scaled from the pointer's height above the
 * pane's bottom, and the label supplier's view is set to the same value.
 */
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
    public void dispatch(boolean pressed, boolean released, boolean dragging, boolean moved, boolean secondary, boolean doubleClick, ParamBinding handle, MouseEvent event) {
        int velocity = moved ? 1 : 0;
        // On both press and release, the current items are pushed into onEdit, so listeners see
        // the track at the start and at the end of a gesture.
        if (pressed || released) {
            if (pane.onEdit != null) {
                pane.onEdit.set(pane.itemsProperty.getValue());
            }
        }
        if (pressed || dragging) {
            // Only clips whose start lies between min and min plus span, both inclusive, are
            // considered; a clip starting left of the window is ignored even if it reaches into
            // view.
            long minTime = pane.layoutState.getMin().longValue();
            long maxTime = minTime + pane.layoutState.getSpan().longValue();
            double maxValue = pane.getHeight();
            for (Iterator iterator = ((SequenceTrack) pane.itemsProperty.get()).events.iterator(); iterator.hasNext(); ) {
                ClipRegion note;
                if ((note = (ClipRegion) iterator.next()).getStartTime() < minTime) continue;
                if (note.getStartTime() > maxTime) continue;
                double startX = pane.layoutState.valueToPosition(note.getStartTime(), true);
                double endX = pane.layoutState.valueToPosition(note.getStartTime() + note.getLength(), true);
                // The pointer must fall in [startX, endX). Example: height 200 and mouseY 50 give
                // 150 / 200 * 127 = 95.25, truncated to 95; a pointer below the bottom gives a
                // negative value, clamped to 1.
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

    /**
     * Returning null means this tool exposes no handles, so callers must accept null.
     */
    @Override
    public List getHandles() {
        return null;
    }
}
