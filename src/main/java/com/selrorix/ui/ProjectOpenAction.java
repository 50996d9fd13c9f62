/*
 * As a task, asks the track's dialogs to confirm with two texts and passes a
 * ClearCollectionsAction built on this action.
 */
package com.selrorix.ui;

public final class ProjectOpenAction  extends RunnableTask {
	public ProjectOpenAction(SequencerTrack pane) {
		super();
		this.sequencer = pane;
	} 
   
	@Override
    	public void execute() throws Exception {
		SequencerTrack pane = this.sequencer;
		pane.context.dialogs.confirm(SegmentOutputStream.text((Object) ""), Bounds2.text(""), new ClearCollectionsAction(this));
	}

	public final SequencerTrack sequencer; 
	
}
