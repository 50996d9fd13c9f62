/*
 * Mouse-drag handler that acts only while the shared DragHandler6 state marks a drag as active. It
 * measures the pointer's offset from dragScale along one axis and passes it to applyDrag for the
 * source.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class DragHandler5 implements EventHandler
{
	public final DragHandler6 state;
	public final CompositeSource source;

	public DragHandler5(DragHandler6 caller,CompositeSource source)
	{
		state = caller;
		this.source=source;

	}

	public void onDrag(MouseEvent e)
	{
		if (state.dragging)
		{
			double t=0;
			// allowDrag selects the X coordinate, otherwise Y.
			if (state.allowDrag)
			{
				 t=e.getX();
			}
			else
			{
				 t=e.getY();

			}
			
			double d=t-state.dragScale;
			// allowClick reverses the sign: x 50 with dragScale 30 gives 20, or -20.
			if (state.allowClick)
				d=-d;
			
			state.applyDrag(source,d);
			
		}
	}

	public @Override void handle(Event event)
	{
		onDrag((MouseEvent) event);
	}
}
