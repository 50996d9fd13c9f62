/*
 * Turns raw mouse events on one node into drag state and handle hits, then hands each event to a
 * subclass. handleDrag casts the event and passes it to fireEvent. fireEvent converts the pointer
 * into axis values and records the press point and scroll origins on press. It clears the deltas
 * and selection rectangle on release, and while dragging it recomputes the deltas and a rectangle
 * from the press point to the pointer. On press or move it hit-tests the adjustable handles, sets
 * the node cursor and moves the hovered handle during a drag; dispatch and then updater.fire run
 * last, so subclasses see the state already updated.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.event.Event;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.input.MouseEvent;

/**
 * Generic mouse drag handler with support for range handles and click/drag callbacks.
 */
public abstract class AbstractMouseDragHandler  extends MouseDragHandler {
    public double pressValueX = 0;
    public double pressX,
            pressY,
            startOffsetX = 0,
            startScroll = 0,
            startValueY, startValueX, startValueYRef, valueX = 0, valueY,
            deltaX, deltaValueX;

    public double scrollOffsetY;
    public double scrollOffsetX;

    public final ValueRange axisX;
    public final ValueRange axisY;

    public long pressTime;
    public double mouseX, mouseY;
    public Node node;
    public MouseEvent lastEvent2;
    public boolean dragged = false;
    // click area
    public ParamBinding hoveredHandle;
    public SharedProperty pressedState = new SharedProperty(false);
    /**
     * selecting holds the same SharedProperty object that pressedState holds at construction, so
     * the release step that clears pressedState also clears selecting.
     */
    public final SharedProperty selecting = pressedState;

    /**
     * May return null, in which case fireEvent skips hit-testing; every element is cast to
     * ParamBinding.
     */
    public abstract List getHandles();

    /**
     * When true, MOUSE_DRAG_OVER events count as dragging as well as MOUSE_DRAGGED.
     */
    public boolean dragOverEnabled = false;

    public AbstractMouseDragHandler(Node node, ValueRange axisX, ValueRange axisY) {
        this.axisX = axisX;
        this.axisY = axisY;
        this.node = node;
    }

    /**
     * Corners of the press-to-pointer rectangle, set only while dragging and reset to 0 on
     * release.
     */
    public double clampedX = 0, dragEndX = 0, clampedStartY = 0, clampedEndY = 0;

    @Override
    public void handleDrag(Event event) {
        fireEvent((MouseEvent) event);
    }

    public void fireEvent(MouseEvent event) {
        final boolean pressed = event.getEventType() == MouseEvent.MOUSE_PRESSED;
        final boolean released = event.getEventType() == MouseEvent.MOUSE_RELEASED;
        // && binds tighter than ||, so a MOUSE_DRAGGED event counts only once the pointer has left
        // the press spot, while an enabled drag-over counts regardless of stillness.
        final boolean dragging = event.getEventType() == MouseEvent.MOUSE_DRAGGED && !event.isStillSincePress() || (dragOverEnabled && event.getEventType() == MouseDragEvent.MOUSE_DRAG_OVER);
        final boolean moved = event.getEventType() == MouseEvent.MOUSE_MOVED;
        final boolean secondary = event.getButton() == MouseButton.SECONDARY;
        final boolean doubleClick = event.getClickCount() == 2;

        this.lastEvent2 = event;
        this.mouseX = event.getX();
        this.mouseY = event.getY();
        this.pressValueX = axisX.convert(mouseX, mouseY, true, true);
        // axisY is optional; when it is null, valueX keeps whatever value it had before.
        if (axisY != null)
            this.valueX = axisY.positionToValue(mouseY, true);
        this.valueY = axisX.convert(mouseX, mouseY, false, true);
        if (pressed) {
            startValueY = valueY;
            startValueX = pressValueX;
            startValueYRef = valueX;
            pressTime = System.currentTimeMillis();
            pressX = mouseX;
            pressY = mouseY;
            dragged = false;
            // The axis minimums at press are kept so that a drag can offset the press point by any
            // scrolling that happens during the drag.
            startScroll = this.axisX.getMinValue();
            if (axisY != null) {
                startOffsetX = axisY.getMinValue();
            }
        }
        // dragged is not reset here, so dispatch on the release event can still tell whether the
        // press became a drag.
        if (released) {
            deltaX = deltaValueX = 0;
            // The chained assignment zeroes scrollOffsetY and startScroll; scrollOffsetX keeps its
            // last value.
            scrollOffsetY =
            startScroll = 0;

            pressedState.set(false);
            clampedX =
            dragEndX =
            clampedStartY =
            clampedEndY = 0;
        }
        if (dragging) dragged = true;

        if (dragging) {
            // Example: pressX 50, startScroll 100 and a current minimum of 120 give scrollOffsetX
            // -20 and an anchor of 30; with mouseX 80 that gives clampedX 30 and dragEndX 80.
            scrollOffsetX = startScroll - axisX.getMinValue();
            if (axisY != null)
                scrollOffsetY = startOffsetX - axisY.getMinValue();
            // Both deltas are totals since the press, not per-event increments.
            deltaValueX = pressValueX - startValueX;
            deltaX = valueX - startValueYRef;
            clampedX = MathUtils.minDouble(mouseX, pressX + scrollOffsetX);
            dragEndX = MathUtils.maxDouble(mouseX, pressX + scrollOffsetX);
            clampedStartY = MathUtils.minDouble(mouseY, pressY + scrollOffsetY);
            clampedEndY = MathUtils.maxDouble(mouseY, pressY + scrollOffsetY);
        }

        // The hovered handle is cleared only on press or move, so the handle found at press stays
        // selected through the whole drag and its release.
        if (pressed || moved)
            hoveredHandle = null;
        if ((pressed || moved) && getHandles() != null) {
            Iterator it = getHandles().iterator();
            ParamBinding handle;
            while (it.hasNext()) {
                handle = (ParamBinding) it.next();
                if (!handle.isAdjustable()) {
                    continue;
                }
                // The hit box spans minBound to minBound+minOffset in x and maxBound to
                // maxBound+maxOffset in y, widened by sensitivity on every side; break makes the
                // first match in list order win where boxes overlap.
                if (mouseX >= handle.minBound - handle.sensitivity && mouseX <= handle.minBound + handle.minOffset + handle.sensitivity &&
                        mouseY >= handle.maxBound - handle.sensitivity && mouseY <= handle.maxBound + handle.maxOffset + handle.sensitivity) {
                    hoveredHandle = handle;
                    break;
                }
            }
        }

        if (hoveredHandle != null)
            node.setCursor(hoveredHandle.cursor);
        else
            node.setCursor(Cursor.DEFAULT);

        if (hoveredHandle != null) {
            // readValue runs once on press, before any adjustBy of that drag.
            if (pressed)
                hoveredHandle.holder.readValue();
            if (dragging) {
                // adjustBy gets the total value change since press, and setPosition gets the total
                // change in valueX.
                hoveredHandle.adjustBy(deltaValueX);
                hoveredHandle.setPosition(deltaX);
            }
        }

        dispatch(pressed, released, dragging, moved, secondary, doubleClick, hoveredHandle, event);

        // updater fires after dispatch on every event, including plain moves.
        updater.fire();
    }

    public abstract void dispatch(boolean pressed, boolean released, boolean dragging, boolean moved, boolean secondary, boolean doubleClick, ParamBinding visibleHandle, MouseEvent event);

    public final DeferredObservable updater = new DeferredObservable();
}
