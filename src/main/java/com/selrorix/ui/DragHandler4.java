/*
 * Mouse handler that turns pointer movement on screen into a number for a DragValueControl. On
 * each event it first checks whether the modifier state has changed, and if it has, it resets the
 * control's origin fields to the current pointer position and the current target value. While the
 * control reports itself locked, the pointer's distance from that origin along one axis is
 * converted to steps. That step count can be negated or divided by ten, and it is clamped, rounded
 * to a unit and clamped again. The result is written to the target with the target's current boxed
 * number type, and the event is consumed.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.stage.Screen;

public final class DragHandler4 implements EventHandler
{
    /**
     * Holds the modifier state from the previous event, so a change can be detected.
     */
    public boolean  modifierHeld;
    /**
     * Set for one event to ask for a re-anchor, then cleared.
     */
    public boolean  dragging;
    public final DragValueControl control;

    public void handleMouse(MouseEvent event)
    {
        // A re-anchor happens only on a transition: the first event with Ctrl, Shift or Alt held,
        // or the first event after the last of them is released.
        if ((event.isControlDown() || event.isShiftDown() || event.isAltDown()) && !modifierHeld)
        {
            modifierHeld = true;
            dragging = true;
        }
        else if (!event.isControlDown() && !event.isShiftDown() && !event.isAltDown() && modifierHeld)
        {
            modifierHeld = false;
            dragging = true;
        }
        // The re-anchor zeroes both wrap corrections and records the pointer position. It takes
        // the origin on the axis chosen by stateProperty (true picks screen X), captures the
        // target's current value and clears the accumulator.
        if (dragging)
        {
            control.startY = 0;
            control.startX = 0;
            control.lastDragValue = event.getScreenX();
            control.lastOffset = event.getScreenY();
            control.originValue = ((Boolean) control.stateProperty.get() ? event.getScreenX() : event.getScreenY());
            control.currentValue = ((Number) DragValueControl.targetOf(control).getValue()).doubleValue();
            control.accumulator = 0;
            dragging = false;
        }
        if (DragValueControl.isLocked(control))
        {
            // b and b2 flag a pointer within one pixel of the left or top edge, or within five
            // pixels of the right or bottom edge, of the primary screen's visual bounds.
            final boolean b = event.getScreenX() <= 1 || Screen.getPrimary().getVisualBounds().getWidth() - 5 < event.getScreenX();
            final boolean b2 = event.getScreenY() <= 1 || Screen.getPrimary().getVisualBounds().getHeight() - 5 < event.getScreenY();
            // n is the pointer position on the active axis plus its wrap correction. startY pairs
            // with X and startX pairs with Y.
            double n = (Boolean) control.stateProperty.get() ? (event.getScreenX() + control.startY) : (event.getScreenY() + control.startX);
            if (control.enabled)
            {
                // control.dragging makes the two branches alternate from event to event, vertical
                // then horizontal. A pointer at a horizontal edge always takes the horizontal
                // branch.
                if (!control.dragging && !b)
                {
                    // When the pointer is at a vertical edge and more than 10 pixels from
                    // lastOffset, the jump goes into startX and the pointer is sent back. For
                    // example, lastOffset 500 and Y 1 give startX -499, so once the pointer is
                    // back at Y 500, n stays near 1.
                    if ((control.dragging || b2) && Math.abs(event.getScreenY() - control.lastOffset) > 10 && b2)
                    {
                        control.startX -= control.lastOffset - event.getScreenY();
                        MouseMover.moveMouse(event.getScreenX(), control.lastOffset);
                    }
                    control.dragging = true;
                }
                else
                {
                    // Same wrap for X: the jump goes into startY and the pointer goes back to
                    // lastDragValue, so n stays continuous.
                    if (Math.abs(event.getScreenX() - control.lastDragValue) > 10 && b)
                    {
                        control.startY -= control.lastDragValue - event.getScreenX();
                        MouseMover.moveMouse(control.lastDragValue, event.getScreenY());
                    }
                    control.dragging = false;
                }
            }
            control.offset = n;
            // The distance from the origin is expressed in steps. For example, n 300, origin 200,
            // stepSize 2 and sensitivity 5 give 10.
            double n4 = (n - control.originValue.doubleValue()) / (control.stepSize.doubleValue() * control.sensitivity);
            if (control.active)
            {
                // active reverses the drag direction.
                n4 = -n4;
            }
            if (event.isAltDown() || event.isControlDown() || event.isShiftDown())
            {
                // Any held modifier divides the steps by ten, so the example above becomes 1.
                n4 /= 10;
            }
            // offsetValue maps the step count to a candidate value, which is held inside
            // [lowerBound, upperBound] before rounding.
            final double clampDouble = MathUtils.clampDouble(control.offsetValue(n4), control.lowerBound.doubleValue(), control.upperBound.doubleValue());
            if (control.displaySink != null)
            {
                // displaySink gets only the change since the last event. The accumulator keeps the
                // running total so the next difference can be computed.
                control.displaySink.set(n4 - control.accumulator.doubleValue());
                control.accumulator = n4;
            }
            final double roundToUnit = MathUtils.roundToUnit(clampDouble, control.unitScale.doubleValue());
            // Rounding to unitScale can land past a bound, so the value is clamped a second time.
            final double clampDouble2 = MathUtils.clampDouble(roundToUnit, control.lowerBound.doubleValue(), control.upperBound.doubleValue());
            // The target is written with the boxed type it already holds, so an Integer target
            // stays an Integer after the cast drops the fraction. SharedProperty targets use
            // setAndPropagate instead of setValue.
            if (DragValueControl.targetOf(control) instanceof BoundFloatProperty)
            {
                ((BoundFloatProperty) DragValueControl.targetOf(control)).setValue((float) clampDouble2);
            }
            else if (DragValueControl.targetOf(control) instanceof SharedProperty)
            {
                final SharedProperty sharedProperty = (SharedProperty) DragValueControl.targetOf(control);
                if (DragValueControl.targetOf(control).getValue() instanceof Integer)
                {
                    sharedProperty.setAndPropagate((int) clampDouble2);
                }
                else if (DragValueControl.targetOf(control).getValue() instanceof Float)
                {
                    sharedProperty.setAndPropagate((float) clampDouble2);
                }
                else if (DragValueControl.targetOf(control).getValue() instanceof Double)
                {
                    sharedProperty.setAndPropagate(clampDouble2);
                }
                else if (DragValueControl.targetOf(control).getValue() instanceof Long)
                {
                    sharedProperty.setAndPropagate((long) clampDouble2);
                }
                else if (DragValueControl.targetOf(control).getValue() instanceof Short)
                {
                    sharedProperty.setAndPropagate((short) clampDouble2);
                }
                else if (DragValueControl.targetOf(control).getValue() instanceof Byte)
                {
                    sharedProperty.setAndPropagate((byte) clampDouble2);
                }
                else if (DragValueControl.targetOf(control).getValue() instanceof Number)
                {
                    sharedProperty.setAndPropagate(clampDouble2);
                }
            }
            else if (DragValueControl.targetOf(control).getValue() instanceof Integer)
            {
                DragValueControl.targetOf(control).setValue((int) clampDouble2);
            }
            else if (DragValueControl.targetOf(control).getValue() instanceof Float)
            {
                DragValueControl.targetOf(control).setValue((float) clampDouble2);
            }
            else if (DragValueControl.targetOf(control).getValue() instanceof Double)
            {
                DragValueControl.targetOf(control).setValue(clampDouble2);
            }
            else if (DragValueControl.targetOf(control).getValue() instanceof Long)
            {
                DragValueControl.targetOf(control).setValue((long) clampDouble2);
            }
            else if (DragValueControl.targetOf(control).getValue() instanceof Short)
            {
                DragValueControl.targetOf(control).setValue((short) clampDouble2);
            }
            else if (DragValueControl.targetOf(control).getValue() instanceof Byte)
            {
                DragValueControl.targetOf(control).setValue((byte) clampDouble2);
            }
            else if (DragValueControl.targetOf(control).getValue() instanceof Number)
            {
                DragValueControl.targetOf(control).setValue(clampDouble2);
            }
            // The control's own value gets the same double. Consuming the event stops it from
            // being passed on to further handlers.
            control.setValue(clampDouble2);
            event.consume();
        }
    }

    @Override
    public void handle(Event event)
    {
        // The raw cast requires that this handler is only registered for mouse events.
        handleMouse((MouseEvent) event);
    }

    public DragHandler4(DragValueControl dragValueControl)
    {
        control = dragValueControl;
        modifierHeld = false;
        dragging = false;
    }
}
