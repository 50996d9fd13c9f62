/*
 * Fallback drag handler for an OrderedItemList. When no item handler consumed the event and the
 * pointer is left of the threshold, it selects the item with the highest style value, but only if
 * the pointer is below that item's pane.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseDragEvent;

public final class DragTargetHandler implements EventHandler {
    public final SharedProperty threshold;
    public final OrderedItemList state;

    @Override
    public void handle(final Event event) {
        this.onDrag((MouseDragEvent)(Object)event);
    }

    public DragTargetHandler(final OrderedItemList state, final SharedProperty threshold) {
        this.state = state;
        this.threshold = threshold;
    }

    public void onDrag(final MouseDragEvent event) {
        // A consumed event was already handled, for example by DragResizeHandler, so it is left
        // alone.
        if (event.isConsumed()) {
            return;
        }
        if (event.getX() > (Double)this.threshold.get()) {
            return;
        }
        if (this.state.lastItem != null) {
            // Starting at -1 means only items with a style value of 0 or more can be chosen; on
            // ties the first such item in the list wins.
            int maxValue = -1;
            NodeHost target = null;
            // Pick the item with the highest value, other than the dragged one
            for (final NodeHost item : (List<NodeHost>) this.state.items) {
                if (item != this.state.lastItem && ((Integer) item.getStyle().getValue()).intValue() > maxValue) {
                    target = item;
                    maxValue = (Integer) item.getStyle().getValue();
                }
            }
            if (target == null) {
                return;
            }
            if (event.getY() < target.getPane().getLayoutY() + target.getPane().getHeight()) {
                return;
            }
            this.state.activeFlag.set(false);
            this.state.selection.set(target);
        }
    }
}
