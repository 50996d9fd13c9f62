/*
 * Value setter that copies the weakly held BoundListProperty's currentValue into the weakly held
 * Viewport's scale; the passed value is not read, and the call does nothing once either referent
 * has been collected.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.BoundListProperty;
import com.selrorix.ui.ValueSetter;
import com.selrorix.ui.Viewport;

import java.lang.ref.WeakReference;

final class WeakForwarder implements ValueSetter
{
	final WeakReference targetRef;
	final WeakReference sourceRef;

	WeakForwarder(WeakReference aSource, WeakReference aTarget)
	{
		sourceRef = aSource;
		targetRef = aTarget;
	}

	@Override
	public void set(Object aNewValue)
	{
		if((sourceRef.get() != null) && (targetRef.get() != null))
		{
			((Viewport)targetRef.get()).setScale(((BoundListProperty)sourceRef.get()).currentValue());
		}
	}

}
