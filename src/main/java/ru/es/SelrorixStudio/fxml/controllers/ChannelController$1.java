/*
 * Shows or hides a beat-group indicator depending on whether the track's beat groups are empty.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.ConverterOwner;
import com.selrorix.ui.RunnableTask;
import com.selrorix.ui.SequencerTrack;

final class ChannelController$1 extends RunnableTask {
	final ConverterOwner indicator;
	final SequencerTrack channel;
	final ChannelController owner;

	@Override public void execute() throws Exception {
		// Turning off managed together with visibility takes the indicator out of layout, so it
		// leaves no empty gap.
		if( channel.beatGroups.isEmpty() ) {
			indicator.setManaged(false);
			indicator.setVisible(false);
		}else{
			indicator.setManaged(true);
			indicator.setVisible(true);
		}	
	}

	ChannelController$1(final ChannelController owner,final SequencerTrack channel,final ConverterOwner indicator) {
		this.owner=owner;
		this.channel=channel;
		this.indicator=indicator;
	}
}
