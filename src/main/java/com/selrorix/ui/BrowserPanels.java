package com.selrorix.ui;

import app.StudioApp;

import ru.es.SelrorixStudio.AppPaths;
import ru.es.SelrorixStudio.MainWindow;

// The file dialogs of the browser tree: one over the file sets, one over the presets;
// and the dialogs the devices of each kind are saved through.
public final class BrowserPanels {
	public final FileChooserDialog browser;
	public final FileChooserDialog other;
	public final FileChooserDialog notes;
	public final FileChooserDialog velocity;
	public final FileChooserDialog control;

	public BrowserPanels(MainWindow window) {
		// The dialog locations all come from the AppPaths held by statusBar.
		AppPaths paths = window.statusBar;
		// The browser dialog takes files before library.
		browser = new FileChooserDialog(StudioApp.text(""), window.stageFactory, paths.files, paths.library, null, null, false);
		// Each of the other dialogs takes the right set of its kind first and the left set second,
		// matching the order used for files and library.
		other = new FileChooserDialog(StudioApp.text(""), window.stageFactory, paths.otherRight, paths.otherLeft, null, null, false);
		notes = new FileChooserDialog(StudioApp.text(""), window.stageFactory, paths.notesRight, paths.notesLeft, null, null, false);
		velocity = new FileChooserDialog(StudioApp.text(""), window.stageFactory, paths.velocityRight, paths.velocityLeft, null, null, false);
		control = new FileChooserDialog(StudioApp.text(""), window.stageFactory, paths.controlRight, paths.controlLeft, null, null, false);
	}
}
