/*
 * Switches a TrackStrip's background when a boolean flag changes, picking among three backgrounds
 * given at construction by the SequencerTrack's current TrackState. The raw changed callback casts
 * both values to Boolean and delegates to onChanged.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Background;

public final class BackgroundSwitcher extends
				FlagChangeListener {
	public final Background selectedBackground;
	public final Background normalBackground;
	public final TrackStrip region;
	public final SequencerTrack owner;
	public final Background fallbackBackground;

	public BackgroundSwitcher(
			TrackStrip strip,
			boolean value,
			SequencerTrack track,
			Background selectedGradient,
			Background selectedGradient2,
			Background selectedGradient3) {
			
		super(value);
		this.region = strip;
		this.owner = track;
		this.selectedBackground = selectedGradient;
		this.normalBackground = selectedGradient2;
		this.fallbackBackground = selectedGradient3;
	}

	@Override
	public void changed(ObservableValue value, Object o, Object o1) {
		onChanged(value, (Boolean) o, (Boolean) o1);
	}

	public void onChanged(ObservableValue 
				observableValue, 
			Boolean oldValue,
			
				Boolean newValue) {
		// A true value applies selectedBackground whatever the active state; false picks
		// fallbackBackground for a frozen track and normalBackground otherwise. A null newValue
		// fails on unboxing.
		if (newValue) {
			if (!((TrackState) this.owner.mode.get()).active)
			{
					this.region.setBackground(this.selectedBackground);
			} else {
				this.region.setBackground(this.selectedBackground);
			}
		} else {
			if (!((TrackState) this.owner.mode.get()).frozen) {
				
				this.region.setBackground(normalBackground);
			} else {
				this.region.setBackground(fallbackBackground);
			}
		}

	}
	
}
