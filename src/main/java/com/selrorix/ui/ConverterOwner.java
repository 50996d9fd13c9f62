/*
 * Choice box over the track's beat groups whose value stays in two-way sync with the track's
 * active beat.
 */
package com.selrorix.ui;

import javafx.scene.control.ChoiceBox;

public final class ConverterOwner extends ChoiceBox
{
	public final SequencerTrack track;

	public ConverterOwner(SequencerTrack track)
	{
		super(track.beatGroups);
		this.track = track;
		setConverter(new TrackStringConverter(this));
		valueProperty().bindBidirectional(track.activeBeat);
	}
}
