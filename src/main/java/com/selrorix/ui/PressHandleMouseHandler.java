/*
 * Drag handler with two handles over a resizable panel. Only a press on the second handle has an
 * effect: it sets the property held in the panel's layout property to true and fires the range
 * binding of the panel's view model. Both handles are exposed through getHandles.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class PressHandleMouseHandler extends AbstractMouseDragHandler {

    public final ResizablePanel owner;
    public final ParamBinding firstHandle;
    public final ParamBinding secondHandle;
    public List handles;

    @Override
    public final List getHandles() {
        return handles;
    }

    public PressHandleMouseHandler(ResizablePanel owner1, Node view, ValueRange axisV, ValueRange axisH, ParamBinding fd1, ParamBinding fd2) {
        super(view, axisV, axisH);
        this.owner = owner1;
        firstHandle = fd1;
        secondHandle = fd2;
        handles = CollectionUtils.arrayToList(new ParamBinding[]{firstHandle, secondHandle});
    }

    @Override
    public final void dispatch(final boolean pressed, final boolean primaryButton, final boolean secondaryButton, final boolean shiftDown, final boolean altDown, final boolean ctrlDown, final ParamBinding dragHandle, final MouseEvent e) {

        // Releases, drags, and presses on the first handle or on no handle fall through with no
        // effect.
        if (pressed && dragHandle == secondHandle) {
            // The layout property holds another property, which is cast and set only when present.
            if (owner.layoutProperty.getValue() != null) {
                ((javafx.beans.property.Property) owner.layoutProperty.getValue()).setValue(true);
                owner.viewModel.rangeProperty.binding.fire();
            }
        }
    }
}
