package ru.es.SelrorixStudio;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.FxTaskQueue;
import com.selrorix.ui.RunnableTask;

import java.nio.channels.ClosedChannelException;

import javafx.application.Platform;
import javafx.scene.control.Label;

final class FileSizeUpdater extends RunnableTask{

	@Override
	public void execute() throws Exception {
		
		if (task.output != null) {
			final Label downloadBoxToUpdate = task.statusLabel;
			final String englishMessage3Final = task.displayName;
			Platform.runLater(() -> {
				try {
					final long fileSizeOnIo = task.output.getChannel().size();

					downloadBoxToUpdate.setText(
							englishMessage3Final + LogSink.decode("")
							+ (fileSizeOnIo / 1024 / 1024) + FxTaskQueue.decode("")
							+ (task.contentLength / 1024 / 1024)
							+ LogSink.decode(""));
				} catch (ClosedChannelException e) {
					AppLog.logError(FxTaskQueue.decode(""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
		}
	}

	FileSizeUpdater(DownloadTask i1) {
		super();
		task = i1;
	}

	final DownloadTask task;
}
