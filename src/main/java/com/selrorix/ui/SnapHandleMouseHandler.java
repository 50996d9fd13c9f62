/*
 * Mouse handling for a timeline view's start and end handles and for free pointer movement. Handle
 * events update the owner's selection and skip positioning. Other events become a snapped timeline
 * position, which drives the hover marker and goes to the view's interaction as a MouseClickInfo.
 * Each path ends by asking the owner to update its layers.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

/**
 * Drag start and end handlers
 *
 */
public final class SnapHandleMouseHandler extends AbstractMouseDragHandler {

    public final TimelineView2 owner;
    public final ParamBinding startHandle;
    public final ParamBinding endHandle;
    public List handles;

    @Override
    public final List getHandles() {
        return handles;
    }

    public SnapHandleMouseHandler(TimelineView2 owner1, Node view, ValueRange axisV, ValueRange axisH, ParamBinding fd1, ParamBinding fd2) {
        super(view, axisV, axisH);
        this.owner = owner1;
        startHandle = fd1;
        endHandle = fd2;
        handles = CollectionUtils.arrayToList(new ParamBinding[]{startHandle, endHandle});
    }

    @Override
    public final void dispatch(final boolean pressed, final boolean primaryButton, final boolean secondaryButton, final boolean shiftDown, final boolean altDown, final boolean ctrlDown, final ParamBinding dragHandle, final MouseEvent e) {

        // Handle logic applies only while the view has an active item; otherwise even events on a
        // handle are treated as free movement.
        if (owner.activeItem.get() != null) {
            if (pressed) {
                if (dragHandle == endHandle) {
                    // A press on the end handle copies the layer visibility into the property held
                    // by the selection and fires the model's range binding.
                    if (owner.selection.getValue() != null) {
                        ((javafx.beans.property.Property) owner.selection.getValue()).setValue((boolean) owner.layerVisible.get());
                        owner.model.rangeProperty.binding.fire();
                    }
                }
            }
            // events on a handle do not move the hover position
            if (dragHandle != null) {
                TimelineView2.setHoverPosition(owner, -1);
                owner.updateLayers();
                return;
            }
        }

        // A new press clears the inherited dragged flag before positioning.
        if (pressed) {
            dragged = false;
        }
        int activeSnap = owner.layout.get();

        // Holding Alt disables snapping to the layout step.
        if (e.isAltDown()) {
            activeSnap = 0;
        }

        int xx = (int) owner.model.valueToPosition(((long) e.getX()), true);

        // Rounds down to the snap step; for example, position 130 with step 48 becomes 130 - 34 =
        // 96.
        if (activeSnap != 0) {
            xx = xx - (xx % activeSnap);
        }
        // The result then goes through floorToMultiple with 48, whether or not snapping was
        // active.
        xx = (int) MathUtils.floorToMultiple(xx, 48);

        if ((e.getEventType() == MouseEvent.MOUSE_MOVED) || (e.getEventType() == MouseEvent.MOUSE_DRAGGED)) {
            TimelineView2.setHoverPosition(owner, xx);
        } else if (e.getEventType() == MouseEvent.MOUSE_EXITED) {
            // Leaving the view clears the hover position to -1; presses and releases leave it as
            // it was.
            TimelineView2.setHoverPosition(owner, -1);
        }

        owner.interaction.dispatch(new MouseClickInfo(e, xx));
        owner.updateLayers();
    }
}
