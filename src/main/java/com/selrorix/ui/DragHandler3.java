/*
 * Turns mouse drags on a reference pane into resize calls on a ResizeController, passing the
 * reference size and the scene offsets of the optional horizontal and vertical reference panes.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public final class DragHandler3 implements EventHandler
{
	public final ResizeController listener;
	public final boolean horizontal;
	public final boolean vertical;
	public final Pane reference;
	public final Pane horizontalRef;
	public final Pane verticalRef;
	
	@Override
	public void handle(Event event) 
	{
		drag((MouseEvent)event);
	}

	public void drag(MouseEvent mouseEvent) 
	{	 
		double sx = 0;
		double sy = 0;
		double dx = 0;
		double dy = 0;
		
		if(horizontalRef != null)
		{
			// With horizontalRef at scene x 300 and reference at 100, dx is 200 and a 500-wide
			// reference is reported as 300 wide; without horizontalRef the full width is passed.
			dx = (horizontalRef.getLocalToSceneTransform().getTx() - reference.getLocalToSceneTransform().getTx());
			sx -= dx;
		}
		
		if(verticalRef != null)
		{
			// The vertical offset is logged and passed as dy, while the height argument stays the
			// reference height.
			dy = (verticalRef.getLocalToSceneTransform().getTy() - reference.getLocalToSceneTransform().getTy());
			AppLog.logError(DragLabels.unscramble("") + dy);
		}
		
		listener.handleMouse(mouseEvent, reference.getWidth() + sx, reference.getHeight() + sy, vertical, horizontal,dx, dy);
	}

	public DragHandler3( Pane horizontalRef,  Pane reference, Pane verticalRef, ResizeController listener, boolean vertical,  boolean horizontal) 
	{
		this.horizontalRef = horizontalRef;
		this.reference = reference;
		this.verticalRef = verticalRef;
		
		this.listener = listener;
		this.vertical = vertical;
		this.horizontal = horizontal;
	}

}
