/*
 * A Float change listener that empties the engine's voice queue on every change, whatever the old
 * and new values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class CacheClearListener
		implements ChangeListener
{

	public CacheClearListener(PolySynthEngine engine)
	{
		this.engine = engine;
	}

	public void handleChange(ObservableValue obj, Float f, Float f1)
	{
		engine.voiceQueue.clear();
	}

	@Override
	public void changed(ObservableValue p1, Object p2, Object p3)
	{
		// The casts expect the observed value to hold Float or null.
		handleChange(p1, (Float) p2, (Float) p3);
	}

	public final PolySynthEngine engine;
}
