/*
 * Task that updates the track's session title from that session's song.
 */
package com.selrorix.ui;

public final class RefreshTask2 extends RunnableTask {
	public final AudioTrack track;

 public RefreshTask2(AudioTrack track) {
   this.track = track;
}

 @Override
	public void execute() throws Exception {
     track.session.updateTitle(track.session.song);
	}

}
