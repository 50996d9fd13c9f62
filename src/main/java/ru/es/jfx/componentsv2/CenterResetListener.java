/*
 * Listener that puts the splitter's default center node back whenever the Boolean it watches turns
 * false, reversing EditorRevealHandler's swap; a change to true leaves the center alone.
 */
package ru.es.jfx.componentsv2;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class CenterResetListener implements ChangeListener
{
	final ResizableSplitter splitter;

	@Override
	public void changed(ObservableValue aObservable, Object aOldValue, Object aNewValue)
	{
		onChanged(aObservable, (Boolean) aOldValue, (Boolean) aNewValue);
	}

	public void onChanged(ObservableValue aObservable, Boolean aOldValue, Boolean aNewValue)
	{
		if(!aNewValue)
		{
			splitter.pane.setCenter(splitter.defaultCenter);
		}
	}
	CenterResetListener(ResizableSplitter aOwner)
	{
		splitter = aOwner;
	}

}
