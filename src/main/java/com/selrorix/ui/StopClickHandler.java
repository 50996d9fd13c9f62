/*
 * Mouse handler that interrupts the thread held in the start screen's busy property, if there is
 * one; an interrupt only requests that the thread stop.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class StopClickHandler implements EventHandler<MouseEvent> {
	public final StartScreen screen;

	public StopClickHandler(StartScreen screen) {
		this.screen = screen;
	}

	@Override
	public void handle(MouseEvent event) {
		Thread thread = (Thread) StartScreen.busyProperty(screen).get();
		if (thread != null) {
			thread.interrupt();
		}
	}
}
