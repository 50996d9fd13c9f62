/*
 * Routes mouse events from a control skin to that skin's mouse handler by event type, so one
 * registration serves entered, exited, pressed, released and dragged events.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.scene.input.MouseEvent;

public final class MouseEventDispatcher implements EventHandler
{
	public final AbstractControlSkin skin;
	
	public MouseEventDispatcher(AbstractControlSkin skin)
	{
		this.skin = skin;
	}

	public void dispatch(MouseEvent event) 
	{
		EventType type = event.getEventType();
		if(type == MouseEvent.MOUSE_ENTERED)
		{	
			AbstractControlSkin.getMouseHandler(skin).onMouseEntered(event);
		} 
		else if(type == MouseEvent.MOUSE_EXITED)
		{
			AbstractControlSkin.getMouseHandler(skin).onMouseExited(event);
		} 
		else if(type == MouseEvent.MOUSE_PRESSED)
		{
			AbstractControlSkin.getMouseHandler(skin).onMousePressed(event);
		} 
		else if(type == MouseEvent.MOUSE_RELEASED)
		{
			AbstractControlSkin.getMouseHandler(skin).onMouseReleased(event);
		} 
		else if(type == MouseEvent.MOUSE_DRAGGED)
		{	
			AbstractControlSkin.getMouseHandler(skin).onMouseClicked(event);
		} 
		else throw new AssertionError(EqualizerSettings.unscramble(""));
	}

	@Override
	public void handle(Event event) 
	{
		dispatch((MouseEvent)event);
	}
}
