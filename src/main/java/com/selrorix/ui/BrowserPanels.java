package com.selrorix.ui;

import app.StudioApp;

import ru.es.SelrorixStudio.AppPaths;
import ru.es.SelrorixStudio.MainWindow;

// The file dialogs of the browser tree: one over the file sets, one over the presets.
public final class BrowserPanels {
	public final FileChooserDialog browser;
	public final FileChooserDialog other;

	public BrowserPanels(MainWindow window) {
		AppPaths paths = window.statusBar;
		browser = new FileChooserDialog(StudioApp.text(""), window.stageFactory, paths.files, paths.library, null, null, false);
		other = new FileChooserDialog(StudioApp.text(""), window.stageFactory, paths.otherRight, paths.otherLeft, null, null, false);
	}
}
