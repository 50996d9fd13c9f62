/*
 * Builds four browser roots: two FileEntry objects created here from StudioApp.text values and
 * application folders, and two taken as they are from the AppPaths instance.
 */
package com.selrorix.ui;

import java.io.File;

import app.StudioApp;

import ru.es.SelrorixStudio.AppPaths;

// The folder roots shown in the browser tree of a window.
public final class SidebarFolders {
	public final FileEntry recentFiles;
	public final FileEntry favorites;
	public final FileEntry library;
	public final FileEntry presets;

	public SidebarFolders(AppPaths paths) {
		recentFiles = new FileEntry(StudioApp.text(""), AppPaths.projectDir, StudioApp.text(""));
		favorites = paths.userRoot;
		library = paths.libraryRoot;
		presets = new FileEntry(StudioApp.text(""), new File(AppPaths.dataDir, StudioApp.text("")), StudioApp.text(""));
		// Only the two entries created here are loaded; the roots taken from AppPaths are left as
		// they are.
		recentFiles.load();
		presets.load();
	}
}
