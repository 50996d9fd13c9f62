/*
 * Event handler holding a preset panel, a main window, a mode and a low and a high slider; each
 * event builds a new ValueAnimator from this handler and runs it straight away.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;

public final class StepHandler implements EventHandler {
	public final PresetPanel panel;
	public final ru.es.SelrorixStudio.MainWindow source;
	public final int mode;
	public final ValueSlider low;
	public final ValueSlider high;

	public StepHandler(PresetPanel panel, ru.es.SelrorixStudio.MainWindow source, int mode, ValueSlider low, ValueSlider high) {
		this.panel = panel;
		this.source = source;
		this.mode = mode;
		this.low = low;
		this.high = high;
	}

	@Override
	public void handle(Event event) {
		new ValueAnimator(this).run();
	}
}
