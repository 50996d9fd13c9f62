/*
 * Starts a full drag on a node from a mouse event, unless the event is consumed, the x position is
 * at or beyond the model's dropIndex, or the tracker's canClose refuses. In a model without fixed
 * order it first renumbers every item's style value by sorted position. It then records the
 * tracker's host as both the selection and the last item and raises the visible flag.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.XorStringCodec;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class DragSelectHandler implements EventHandler {
    public final Node node;
    public final OrderedItemList model;
    public final StateAwareNode tracker;

    public void onDragStart(MouseEvent me) {
        if (me.isConsumed()) {
            return;
        }
        // Positions at or right of the dropIndex x value are left to other handlers.
        if (me.getX() >= ((Double) this.model.dropIndex.get()).doubleValue()) {
            return;
        }
        AppLog.logError(StringResources.decode((Object) ""));
        if (!this.tracker.canClose()) {
            return;
        }
        // Renumbering happens only when the order is not fixed.
        if (!this.model.fixedOrder) {
            AppLog.logError(XorStringCodec.decode(""));
            Map sorter = new HashMap<>();
            for (NodeHost item : (List<NodeHost>) this.model.items) {
                if (item.isCollapsible()) {
                    // Collapsible items get the largest possible key, so they sort as if after
                    // every real style value.
                    sorter.put(item, Integer.MAX_VALUE);
                } else {
                    sorter.put(item, item.getStyle().get());
                }
            }
            List items = SortUtil.sortedKeysByIntValue(sorter, true);
            // Each item's style value becomes its position in the sorted list, so gaps close. For
            // example, three items end up with 0, 1 and 2 whatever their old values were.
            int i = 0;
            while (true) {
                int i2 = i;
                if (i2 >= items.size()) {
                    break;
                }
                ((NodeHost) items.get(i2)).getStyle().set(i2);
                i = i2 + 1;
            }
        }
        // The selection and last item are set only after renumbering, so they refer to the host
        // with its new style value.
        this.model.selection.set(this.tracker.getHost());
        this.model.lastItem = this.tracker.getHost();
        this.model.visibleFlag.set(true);
        // startFullDrag lets other nodes receive drag events for this gesture; JavaFX allows it
        // only while a DRAG_DETECTED event is being handled.
        this.node.startFullDrag();
    }

    @Override
    public void handle(Event event) {
        onDragStart((MouseEvent) event);
    }

    public DragSelectHandler(OrderedItemList model2, StateAwareNode tracker2, Node node2) {
        this.model = model2;
        this.tracker = tracker2;
        this.node = node2;
    }
}
