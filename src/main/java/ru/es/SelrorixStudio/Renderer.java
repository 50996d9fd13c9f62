/*
 * Follows the window's project file: each new value becomes the window's file, and the title
 * becomes the file name, or empty when null.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.FlagChangeListener;

import java.io.File;

import javafx.beans.value.ObservableValue;

final class Renderer extends FlagChangeListener {
	final MainWindow window;
	final File openedFile;

	Renderer(MainWindow window, boolean flag, File openedFile) {
		super(flag);
		this.window = window;
		this.openedFile = openedFile;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		File file = (File) newValue;
		window.projectFile = file;
		window.titleProperty.set(file == null ? "" : file.getName());
		// A recent-file entry is skipped when the file is null or equals the file the window was
		// opened with.
		if (file != null && !file.equals(openedFile)) {
			window.recordRecentFile();
		}
	}
}
