/*
 * When run, resets the track pane's overlay layer and then refreshes the layout of the track's
 * view context.
 */
package com.selrorix.ui;

public final class ResetAction extends RunnableTask {
	public final TrackPane state;
	public final SequencerTrack track;

	public ResetAction(TrackPane state, SequencerTrack track) {
		super();
		this.state = state;
		this.track = track;
	}

	@Override
	public void execute() throws Exception {
		state.overlayLayer.reset();
		track.context.viewContext.layout.refresh();
	}

}
