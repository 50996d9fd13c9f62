/*
 * Task that updates the title of the action owner's audio track session from that session's song.
 */
package com.selrorix.ui;

public final class UndoTask extends RunnableTask {
	public final TrackAction action;

	@Override
	public void execute() throws Exception {
		action.owner.audioTrack.session.updateTitle(action.owner.audioTrack.session.song);
	}

 public UndoTask(TrackAction action) {
   this.action = action;
   }

}
