/*
 * On each action event, copies the current value of a weakly held BoundListProperty into the scale
 * of a weakly held Viewport. Holding both weakly means the handler keeps neither object alive.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.BoundListProperty;
import com.selrorix.ui.Viewport;

import java.lang.ref.WeakReference;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class WeakActionHandler implements EventHandler<ActionEvent>
{
	final WeakReference sourceRef;
	final WeakReference targetRef;

	WeakActionHandler(WeakReference aSource, WeakReference aTarget)
	{
		sourceRef = aSource;
		targetRef = aTarget;
	}

	@Override
	public void handle(ActionEvent aEvent)
	{
		// Once either referent has been collected, the event does nothing instead of throwing.
		if((sourceRef.get() != null) && (targetRef.get() != null))
		{
			((Viewport)targetRef.get()).setScale(((BoundListProperty)sourceRef.get()).currentValue());
		}
	}
}
