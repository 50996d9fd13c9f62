/*
 * Moves the file under handler.file, appending extra text and the current time string to its name.
 * On success it refreshes the dialog; on failure it shows an error that includes the old absolute
 * path.
 */
package com.selrorix.ui;

import java.io.File;

public final class RenameFileTask extends RunnableTask {
	public final FileActionHandler handler;
	public final File file;

	public RenameFileTask(FileActionHandler handler, File file) {
		this.handler = handler;
		this.file = file;
	}

	@Override
	public void execute() throws Exception {
		File newFile = new File(handler.file, file.getName() + ChangeNotifier.decode("") + DateTimeUtils.currentTimeString());
		if (file.renameTo(newFile)) {
			handler.dialog.refresh();
		}
		else {
			handler.dialog.messages.showError(EqualizerSettings.decode(""), ChangeNotifier.decode("") + file.getAbsolutePath());
		}
	}
}
