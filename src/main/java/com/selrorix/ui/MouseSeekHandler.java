/*
 * Moves the timeline to the time under the mouse pointer. It snaps that time to the grid, sets
 * position and anchor to the same value, then asks Timeline2 to seek.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class MouseSeekHandler implements EventHandler<MouseEvent> {
	public final Timeline2 timeline;

	public MouseSeekHandler(Timeline2 timeline) {
		this.timeline = timeline;
	}

	@Override
	public void handle(javafx.scene.input.MouseEvent mouseEvent) {

		seek(mouseEvent);
	}

	public void seek(MouseEvent mouseEvent) {
		// Stores the pointer column, truncated to an int, before the time is snapped.
		timeline.pointerX=(int) mouseEvent.getX();
		long millis = timeline.toTime(((long) mouseEvent.getX()));
		boolean holdSnap=true;
		if (holdSnap){
			// snap to a 192 grid aligned with the stage offset
			millis = (millis) - (millis % 192) + StageWindow.getModel(timeline.window).startValue%192;
		}
		timeline.position=millis;
		timeline.anchor=timeline.position;
		Timeline2.seek(timeline);
	}
}
