/*
 * Drag control that starts its timer when a drag begins and stops it when the drag ends. All other
 * constructor arguments go to DragValueControl.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.Node;

public final class TimerBinding extends DragValueControl
{
	public final Timer timer;

	public TimerBinding(final Timer timer, Node control, boolean enabled, Property state, boolean abort, Number min, Number max, Number initial, Number step)
	{
		super(control, enabled, state, abort, min, max, initial, step);
		this.timer = timer;
	}

	@Override
	public void onDragEnd()
	{
		timer.stop();
	}

	@Override
	public void onDragStart()
	{
		timer.start();
	}




}
