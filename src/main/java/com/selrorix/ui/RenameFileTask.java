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
		File newFile = new File(handler.directory, file.getName() + ChangeNotifier.decode("") + DateTimeUtils.currentTimeString());
		if (file.renameTo(newFile)) {
			handler.owner.busy.setAndPropagate(false);
		}
		else {
			handler.owner.messages.showError(EqualizerSettings.decode(""), ChangeNotifier.decode("") + file.getAbsolutePath());
		}
	}
}
