/*
 * Mouse handler for a slider Renderer that keeps hover and pressed flags for painting and
 * refreshes the listener when they change. It also picks which part of the thumb lies under the
 * pointer and turns drags into model changes. In range mode, two 4-pixel zones around the thumb
 * edges resize the range while the body moves it, and dragging across the axis widens or narrows
 * the range around its center. Each accepted body step rebases the press state, so the next step
 * applies only the new movement.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.ChartUpdateTask;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.MouseMover;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Orientation;
import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.stage.Screen;

import ru.es.SelrorixStudio.ProjectFiles;

final class SliderMouseHandler implements EventHandler
{
	final Renderer view;
	final ChartUpdateTask listener;
	/**
	 * Pointer position along the axis at the press or the last body step; pressCrossPosition is
	 * the same measure across the axis.
	 */
	double pressPosition;
	/**
	 * Model value and range size at the press or the last body step; edge drags measure from
	 * these.
	 */
	double startValue;
	double pressCrossPosition;
	double startOffset;
	/**
	 * Time of the last accepted body step, used for the 35 ms throttle.
	 */
	long lastDragTime;
	/**
	 * Accumulated corrections for pointer jumps made by MouseMover, added to the event
	 * coordinates.
	 */
	double dragOffsetX;
	double dragOffsetY;
	/**
	 * Screen position of the press, where the pointer is moved back to at a screen edge.
	 */
	double pressScreenX;
	double pressScreenY;
	/**
	 * Flips on successive body drags so that the X and Y edge checks take turns.
	 */
	boolean pendingEdgeScroll;
	/**
	 * Thumb part chosen at the last press, move or release; it decides what a drag changes.
	 */
	DragTarget dragTarget;

	/**
	 * In range mode, sets the range size clamped to [lowerLimit, full size]; outside range mode it
	 * does nothing.
	 */
	public void setOffset(double a)
	{
		if((Boolean)view.model.rangeMode.getValue())
		{
			view.model.secondary.setValue(
					MathUtils.clampDouble(a, view.model.lowerLimit.getValue(), view.getFullSize()));
		}
	}

	SliderMouseHandler(Renderer aTarget, ChartUpdateTask aListener)
	{
		view = aTarget;
		listener = aListener;
		pressPosition = 0;
		startValue = 0;
		pressCrossPosition = 0.0;
		startOffset = 0.0;
		lastDragTime = 0;
		dragOffsetX = 0.0;
		dragOffsetY = 0.0;
		pressScreenX = 0.0;
		pressScreenY = 0.0;
		pendingEdgeScroll = false;
		dragTarget = null;
	}

	@Override
	public void handle(Event aEvent)
	{
		onMouse((MouseEvent)aEvent);
	}

	public void onMouse(MouseEvent aEvent)
	{
		// Consuming the event keeps it from bubbling up to parent nodes.
		aEvent.consume();
		if(aEvent.getEventType() == MouseEvent.MOUSE_ENTERED)
		{
			view.hovered = true;
			listener.refresh();
		}
		if(aEvent.getEventType() == MouseEvent.MOUSE_EXITED)
		{
			view.hovered = false;
			listener.refresh();
		}
		if(aEvent.getEventType() == MouseEvent.MOUSE_PRESSED)
		{
			AppLog.logError(ProjectFiles.text(""));
			view.pressed = true;
			listener.refresh();
		}
		if(aEvent.getEventType() == MouseEvent.MOUSE_RELEASED)
		{
			view.pressed = false;
			listener.refresh();
		}
		boolean lIsSplit = (Boolean)view.model.rangeMode.getValue();
		double lValue = view.model.value.get();
		double lMinimum = view.model.minimum.get();
		double lMaximum = view.model.maximum.get();
		double lAlternate = view.model.secondary.get();
		double lAlternateMinimum = view.model.lowerLimit.getValue();
		boolean lHorizontal = view.getOrientation() == Orientation.HORIZONTAL;
		// Hit-testing runs only on press, move and release, so a drag keeps the part picked at the
		// press.
		if(aEvent.getEventType() == MouseEvent.MOUSE_PRESSED || aEvent.getEventType() == MouseEvent.MOUSE_MOVED || aEvent
				.getEventType() == MouseEvent.MOUSE_RELEASED)
		{
			// pick the part under the pointer: either edge of the thumb or its body
			dragTarget = DragTarget.BODY;
			if(lIsSplit)
			{
				// The start edge is tested first, so it wins where the two zones overlap on a thin
				// thumb.
				if((lHorizontal ? aEvent.getX() : aEvent.getY()) >= (view.thumbStart - 4.0) && (lHorizontal ? aEvent
						.getX() : aEvent.getY()) <= (view.thumbStart + 4.0))
				{
					dragTarget = DragTarget.START_EDGE;
				}
				else if((lHorizontal ? aEvent.getX() : aEvent.getY()) >= (view.thumbEnd - 4.0) && (lHorizontal ? aEvent
						.getX() : aEvent.getY()) <= (view.thumbEnd + 4.0))
				{
					dragTarget = DragTarget.END_EDGE;
				}
			}
			if(dragTarget == DragTarget.BODY)
			{
				view.setCursor(Cursor.DEFAULT);
			}
			else if(dragTarget == DragTarget.START_EDGE)
			{
				view.setCursor(lHorizontal ? Cursor.W_RESIZE : Cursor.S_RESIZE);
			}
			else if(dragTarget == DragTarget.END_EDGE)
			{
				view.setCursor(lHorizontal ? Cursor.E_RESIZE : Cursor.N_RESIZE);
			}
		}
		// The cursor is hidden while the body is dragged.
		if(aEvent.getEventType() == MouseEvent.MOUSE_PRESSED && dragTarget == DragTarget.BODY)
		{
			view.setCursor(Cursor.NONE);
		}
		if(aEvent.getEventType() == MouseEvent.MOUSE_PRESSED)
		{
			startValue = lValue;
			pressPosition = lHorizontal ? aEvent.getX() : aEvent.getY();
			startOffset = lAlternate;
			pressCrossPosition = lHorizontal ? aEvent.getY() : aEvent.getX();
			dragOffsetX = 0.0;
			dragOffsetY = 0.0;
			pressScreenX = aEvent.getScreenX();
			pressScreenY = aEvent.getScreenY();
		}
		else if(aEvent.getEventType() == MouseEvent.MOUSE_DRAGGED)
		{
			// throttle drag updates
			if((lastDragTime + 35) > System.currentTimeMillis())
			{
				// Only body drags update lastDragTime, so edge drags are throttled against the
				// last body step.
				return;
			}
			if((dragTarget == DragTarget.START_EDGE) || (dragTarget == DragTarget.END_EDGE))
			{
				double lPointValue = view.valueAt(aEvent.getX(), aEvent.getY());
				if(dragTarget == DragTarget.START_EDGE)
				{
					// The value and the range change in opposite directions, so the end stays put;
					// start 10 and size 20 with the pointer at 8 give value 8 and size 22, with
					// the end still at 30.
					double lOffsetChange = startValue - lPointValue;
					setValue(lPointValue);
					setOffset(startOffset + lOffsetChange);
				}
				else
				{
					// The new size is the pointer minus the start; start 10 and size 20 with the
					// pointer at 35 give a change of -5 and a size of 25.
					double lOffsetChange = (startValue + startOffset) - lPointValue;
					setOffset(startOffset - lOffsetChange);
				}
			}
			else if(dragTarget == DragTarget.BODY)
			{
				double lDx = aEvent.getX() + dragOffsetX;
				double lDy = aEvent.getY() + dragOffsetY;
				if(lIsSplit)
				{
					// when the pointer hits a screen edge, move it back and keep the accumulated offset
					boolean lMoveX = aEvent.getScreenX() <= 1
							|| aEvent.getScreenX() > (Screen.getPrimary().getVisualBounds().getWidth() - 5);
					boolean lMoveY = aEvent.getScreenY() <= 1
							|| aEvent.getScreenY() > (Screen.getPrimary().getVisualBounds().getHeight() - 5);
					if(pendingEdgeScroll || lMoveX)
					{
						// The pointer is sent back only after moving more than 10 px from the
						// press; the jump is added to dragOffsetX, so later positions continue
						// without a gap.
						if(Math.abs(aEvent.getScreenX() - pressScreenX) > 10 && lMoveX)
						{
							double lDelta = pressScreenX - aEvent.getScreenX();
							dragOffsetX -= lDelta;
							MouseMover.moveMouse(pressScreenX, aEvent.getScreenY());
						}
						pendingEdgeScroll = false;
					}
					else if(!pendingEdgeScroll || lMoveY)
					{
						if(Math.abs(aEvent.getScreenY() - pressScreenY) > 10 && lMoveY)
						{
							double lDelta = pressScreenY - aEvent.getScreenY();
							dragOffsetY -= lDelta;
							MouseMover.moveMouse(aEvent.getScreenX(), pressScreenY);
						}
						pendingEdgeScroll = true;
					}
				}
				lastDragTime = System.currentTimeMillis();
				double lPointPosition = lHorizontal ? lDx : lDy;
				double lDelta = lPointPosition - pressPosition;
				double lSpaceSize = lHorizontal ? view.getWidth() - view.getMoveableSize() : view.getHeight() - view
						.getMoveableSize();
				// Fraction of the free track covered; 50 px on a 250 px free space gives 0.2.
				double lRelativeDelta = (double)lDelta / lSpaceSize;
				// A range below a third of the span scales the step by lAlternate / (lMaximum -
				// lMinimum / 3.0); with 0..100 and a range of 20 the factor is 0.2.
				if(lIsSplit && lAlternate < ((lMaximum - lMinimum) / 3.0))
				{
					lRelativeDelta = lRelativeDelta * (lAlternate / ((lMaximum - (lMinimum / 3.0))));
				}
				// The span is reduced by the range size in range mode; with 0..100, a range of 50
				// and a fraction of 0.2, the value moves by 10.
				double lValueDelta = (double)(lMaximum - lMinimum - (lIsSplit ? lAlternate : 0.0))
						* lRelativeDelta;
				// moving across the slider changes the size of the range
				double lPc = lHorizontal ? lDy : lDx;
				double lDpc = lPc - pressCrossPosition;
				boolean lInvert = true;
				if(lInvert)
				{
					// The sign is flipped, so moving toward smaller cross coordinates widens the
					// range.
					lDpc = -lDpc;
				}
				// With full size 100, a range of 50 on a span of 100 and a 20 px cross move, this
				// gives 10; the range gains a quarter (2.5) and the value loses an eighth (1.25),
				// so the range grows around its center.
				double lLimitsDelta = view.getFullSize() * (lDpc / 100.0) * (lAlternate / ((lMaximum - lMinimum)));
				lAlternate = MathUtils
						.clampDouble(startOffset + (lLimitsDelta / 4.0), lAlternateMinimum, view.getFullSize());
				setOffset(lAlternate);
				double lCenterDelta = 0.0;
				// When the range hits either limit, or outside range mode, no centering shift is
				// applied.
				if(lAlternate == lAlternateMinimum || lAlternate == view.getFullSize() || !lIsSplit)
				{
					this.setValue(startValue + lValueDelta);
				}
				else
				{
					this.setValue(startValue + lValueDelta - (lLimitsDelta / 8.0));
				}
				if(true)
				{
					// Reads back the clamped values that were actually stored, so the next step
					// starts from them.
					startValue = view.model.value.get();
					pressPosition = lHorizontal ? lDx : lDy;
					startOffset = view.model.secondary.get();
					pressCrossPosition = lHorizontal ? lDy : lDx;
				}
			}
		}
	}

	/**
	 * NaN becomes 0; the value is then clamped to [minimum, maximum - range size] in range mode,
	 * so 0..100 with a range of 30 caps the value at 70.
	 */
	public void setValue(double a)
	{
		if(Double.isNaN(a))
		{
			a = 0;
		}
		view.model.value.setValue(MathUtils.clampDouble(a, view.model.minimum.get(),
				view.model.maximum.get() - ((Boolean)view.model.rangeMode.getValue() ? view.model.secondary
						.get() : 0.0)));
	}

}
