/*
 * Posts a progress line for a running download onto the JavaFX thread, built from the size of the
 * download's output channel and its expected content length, both shown in whole mebibytes.
 */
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
		
		// Nothing is posted while the task has no output open.
		if (task.output != null) {
			final Label label = task.statusLabel;
			final String name = task.displayName;
			Platform.runLater(() -> {
				try {
					// The channel size counts the bytes written so far, and the division
					// truncates, so 5,500,000 bytes shows as 5.
					final long fileSizeOnIo = task.output.getChannel().size();

					label.setText(
							name + LogSink.decode("")
							+ (fileSizeOnIo / 1024 / 1024) + FxTaskQueue.decode("")
							+ (task.contentLength / 1024 / 1024)
							+ LogSink.decode(""));
				} catch (ClosedChannelException e) {
					// A channel that is already closed is logged instead of having its stack trace
					// printed.
					AppLog.logError(FxTaskQueue.decode(""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
		}
	}

	FileSizeUpdater(DownloadTask task) {
		super();
		this.task = task;
	}

	final DownloadTask task;
}
