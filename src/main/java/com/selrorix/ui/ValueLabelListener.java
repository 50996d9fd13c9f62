/*
 * When an observed Float changes, rewrites filter2CutoffControl's value label from filter2Cutoff's
 * current value, formatted by the converter held in its settings; the listener's old and new
 * values are not used.
 */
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
    	 // The converter is looked up on every change, so one swapped in later is picked up.
    	 final StringConverter converment = (StringConverter) panel.filter2Cutoff.settings.converterProperty.get();
    	 panel.filter2CutoffControl.valueLabel.setText( converment.toString(panel.filter2Cutoff.value.getFloat()) );	
	}

	public ValueLabelListener(SynthPanel panel) 
	{
		super();
		this.panel = panel;
	}

}
