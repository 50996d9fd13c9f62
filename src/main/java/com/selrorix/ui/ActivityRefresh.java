/*
 * Task that, when executed, refreshes the activity state of its audio track through
 * AudioTrack.refreshActivity.
 */
package com.selrorix.ui;

public final class ActivityRefresh extends RunnableTask {
	public final AudioTrack track;

	public ActivityRefresh(AudioTrack track) {
		this.track = track;
	}

	@Override
	public void execute() throws Exception {
		AudioTrack.refreshActivity(track);
	}
}
