/*
 * A device model that builds a piano roll pane for playback and gives it a floating window
 * parameter tied to the main window and to the pane itself.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class TrackTool extends DeviceModel {
	public final ToolPalette palette;
	public final MainWindow window;

	public TrackTool(ToolPalette palette, ClipKind kind, String name, String title, MainWindow window) {
		super(kind, name, title);
		this.palette = palette;
		this.window = window;
	}

	@Override
	public ViewableModule build(Playback playback) {
		PaneParameter module = new PianoRollPane(this, playback);
		module.setParameter(new PaneFloatingWindow(this, window, module, module));
		return module;
	}
}
