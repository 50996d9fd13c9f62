/*
 * Forwards a mouse event to ResizeController.handleMouse with the reference pane's size reduced by
 * how far target sits from it in the scene. The offset is measured along x when vertical is set
 * and along y otherwise.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public final class DragOffsetHandler implements EventHandler {
    public final Pane target;
    public final boolean vertical;
    public final Pane reference;
    public final ResizeController owner;

    @Override
    public void handle(final Event event) {
        this.handleDrag((MouseEvent)(Object)event);
    }

    public DragOffsetHandler(final Pane target, final boolean vertical, final Pane reference, final ResizeController owner) {
        this.target = target;
        this.vertical = vertical;
        this.reference = reference;
        this.owner = owner;
    }

    public void handleDrag(final MouseEvent event) {
        // With a null target both values stay 0 and the full reference size is passed.
        double n = 0.0;
        double n2 = 0.0;
        // Offset of the target relative to the reference pane in scene coordinates
        if (this.target != null) {
            if (this.vertical) {
                n = this.target.getLocalToSceneTransform().getTx() - this.reference.getLocalToSceneTransform().getTx();
                // n2 ends as -n, so width and height both shrink by the offset: target at scene x
                // 150 and reference at 100 give n 50, and a width of 400 is passed as 350.
                n2 -= n;
            }
            else {
                n = this.target.getLocalToSceneTransform().getTy() - this.reference.getLocalToSceneTransform().getTy();
                n2 -= n;
            }
        }
        this.owner.handleMouse(event, this.reference.getWidth() + n2, this.reference.getHeight() + n2, this.vertical, !this.vertical, n, n);
    }
}
