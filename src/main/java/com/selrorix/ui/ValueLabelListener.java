package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

public final class ValueLabelListener implements ChangeListener<Float>
{
	public final SynthPanel panel;
	
	@Override
	public void changed(ObservableValue<? extends Float> observable, Float oldValue, Float newValue)
	{
    	 final StringConverter converment = panel.node.settings.converter.get();
    	 panel.valueDisplay.valueLabel.setText( converment.toString(panel.node.value.getFloat()) );	
	}

	public ValueLabelListener(SynthPanel panel) 
	{
		super();
		this.panel = panel;
	}

}
