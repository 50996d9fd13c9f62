/*
 * Task that creates a track action from the panel's index and selection, but only when its
 * sequencer track is selectable.
 */
package com.selrorix.ui;

public final class ConditionalTask extends RunnableTask {
	public final ToolPanel panel;

	public final SequencerTrack sequencerTrack;
	public final AudioTrack audioTrack;

	@Override
	public void execute() throws Exception {
		if ( (Boolean) sequencerTrack.selectable.get() ) {
			// The action is created for what its constructor does; the new instance is not kept
			// here.
			new TrackAction(this, panel.index, panel.selected);
		}
	}

	public ConditionalTask(ToolPanel panel, SequencerTrack track, AudioTrack audio) {
		this.panel = panel;
		sequencerTrack = track;
		audioTrack = audio;
		}

}
