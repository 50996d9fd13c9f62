/*
 * Receives mouse events for a track header and reads the wrapLines setting.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

import ru.es.SelrorixStudio.Settings;

public final class ViewerMouseHandler implements EventHandler {


	   public ViewerMouseHandler(final TrackHeader hd) {
		this.header = hd;
	} 
	   
	   
    public void handleMouse(final MouseEvent event) {
		// The cast unboxes wrapLines, so a null value throws NullPointerException.
		final Settings sh = Settings.getInstance();
		// the setting is read, but nothing is done with it
		if ((boolean) sh.wrapLines.get()) {
		}
	}
	public final TrackHeader header;


	@Override
	public void handle(final Event event) {
		// Non-mouse events fail this cast with ClassCastException.
		this.handleMouse((MouseEvent) event);
	}
}
