/*
 * Handles drag-over on one item's region while an OrderedItemList drag is in progress. It marks
 * the item's host as the selection and sets activeFlag by which half of the region holds the
 * pointer.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.layout.Region;

public final class DragResizeHandler implements EventHandler {
    public final OrderedItemList owner;
    public final Region region;
    public final StateAwareNode resizer;

    public DragResizeHandler(final OrderedItemList owner, final Region region, final StateAwareNode resizer) {
        this.owner = owner;
        this.region = region;
        this.resizer = resizer;
    }

    public void onDrag(final MouseDragEvent event) {
        final OrderedItemList owner = this.owner;
        if (owner.lastItem != null) {
            // Horizontal lists split at half height, others at half width; for a 40 px tall
            // region, y 25 sets the flag false and y 15 sets it true.
            if ((owner.horizontal && event.getY() > this.region.getHeight() / 2.0) || (!this.owner.horizontal && event.getX() > this.region.getWidth() / 2.0)) {
                this.owner.activeFlag.set(false);
            }
            else {
                this.owner.activeFlag.set(true);
            }
            this.owner.selection.set(resizer.getHost());
            event.consume();
        }
    }

    @Override
    public void handle(final Event event) {
        this.onDrag((MouseDragEvent)(Object)event);
    }
}
