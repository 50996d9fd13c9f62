/*
 * Handles mouse events on a track by updating the selection set shared through its context, then
 * fires the track's scheduler.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.SequencerTrack;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

final class ChannelController$11 implements EventHandler {
	final SequencerTrack track;

	/**
	 * Only the primary button acts. Without Ctrl, clicking an already selected track clears the
	 * whole selection; otherwise the selection becomes just this track. With Ctrl, the track's
	 * membership toggles.
	 */
	public void select(final MouseEvent e) {
		if( e.getButton() == MouseButton.PRIMARY ){
			if( !e.isControlDown() ){
				if( track.context.selectionModel.selectedTracks.contains(track) ){
					track.context.selectionModel.selectedTracks.clear();
				}else{
					track.context.selectionModel.selectedTracks.clear();
					track.context.selectionModel.selectedTracks.add(track);
				}
			}else if( track.context.selectionModel.selectedTracks.contains(track) ){
				track.context.selectionModel.selectedTracks.remove(track);
			}else{
				track.context.selectionModel.selectedTracks.add(track);
			}

			track.scheduler.fire();
		}

	}

	ChannelController$11(final SequencerTrack track) {
		this.track=track;
	}

	@Override
	public void handle(final Event event) {
		select((MouseEvent) event);
	}
}
