/*
 * Starts file downloads and builds the small pane that shows their progress. When the registry
 * requests a file, onFileRequested turns it into a URL under baseUrl and hands it to
 * createDownloadBox, which prepares the target folder and a temp file. It then submits a
 * DownloadTask to the I/O executor of TaskScheduler3. The pane comes back at once, and the task
 * reports through the label, the setters and the callbacks it was given.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.DeferredFile;
import com.selrorix.ui.DirectoryRegistry;
import com.selrorix.ui.RandomUtil;
import com.selrorix.ui.SortUtil;
import com.selrorix.ui.TaskScheduler3;
import com.selrorix.ui.TextResources;
import com.selrorix.ui.ValueSetter;

import java.io.File;

import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.VBox;

public final class ImportTask extends DirectoryRegistry {

	final String baseUrl;
	final MainWindow mainWindow;

	/**
	 * The URL is baseUrl, then the file name, then a fixed suffix. Progress text goes to the
	 * shared LogSink, and the file's onReady runs on completion.
	 */
	@Override
	public void onFileRequested(DeferredFile file) {

		AppLog
				.logError(SortUtil.decode("")
						+ file.name
						+ TextResources.decode(""));
		createDownloadBox(
				file.folder,
				file.metaFile,
				file.name,
				val -> LogSink
						.getInstance()
						.append(
								(String) val),
				baseUrl + file.name
						+ SortUtil.decode(""),
				() -> file.onReady
						.run(),
				file.pathPrefix,
				"",
				() -> AppLog
						.logError(SortUtil.decode("")
								+ file.name),
				file.status);
	}
	 /**
	  * Returns the pane before anything is downloaded, because the work runs later on the I/O
	  * executor. Callers must not expect the file to exist when this returns.
	  */
	 public static VBox createDownloadBox(
			final File folder, final File metaFile,
			final String name,
			final ValueSetter setter,
			final String url,
			final Runnable onComplete, final String displayName,
			final String errorPrefix, final Runnable onFail,
			final ValueSetter toolTipSetter) {

	
		AppLog
				.logWarning(new StringBuilder()
						.insert(0, TextResources.decode(""))
						.append(name)
						.append(SortUtil.decode(""))
						.toString());

		// Stays true for a folder that already exists; otherwise it records whether mkdirs
		// succeeded.
		boolean folderExists = true;
		if (folder.exists() == false) {
			folderExists = folder.mkdirs();
		}
		
		if (metaFile.exists() == false) {
			metaFile.delete();
		}

		final VBox downloadingPane = new VBox(5);
		downloadingPane.setStyle(TextResources.decode(""));
		final Label nowDownloading = new Label();
		nowDownloading.setStyle(SortUtil.decode(""));

		downloadingPane.getChildren().add(nowDownloading);
		// Every change to the label text is also passed to toolTipSetter.
		nowDownloading.textProperty()
				.addListener(new TextListener(toolTipSetter));
		final ProgressBar downloadProgress = new ProgressBar();

		downloadingPane.getChildren().add(downloadProgress);

		// Without a folder no download is started. The pane is returned holding only a message,
		// and the setter receives a notice with the name.
		if (folderExists == false) {
			nowDownloading.setText(TextResources.decode("") + name);
			
			setter
					.set(new StringBuilder()
							.insert(0, SortUtil.decode(""))
							.append(name).toString());
			return downloadingPane;
		}

		File tempFile = new File(folder,
				 TextResources.decode(""));
		if (tempFile.exists()) {

			// A leftover temp file that cannot be deleted is left in place. A random long in the
			// name then gives a fresh file, so the new download does not write into old data.
			if (tempFile.delete() == false) {
				tempFile = new File(folder,
						new StringBuilder()
								.insert(0, SortUtil.decode(""))
								.append(RandomUtil.nextLong())
								.append(TextResources.decode(""))
								.toString());

			}
		}
		// The task receives the label but not the progress bar, so the bar is not driven by this
		// task.
		final DownloadTask task = new DownloadTask(
				setter, name, nowDownloading,
				displayName, url, tempFile, errorPrefix,
				onFail, folder, metaFile, onComplete);
		// The task is queued for the I/O executor and this method does not wait for it.
		TaskScheduler3.getInstance().executeIo(task);
		return downloadingPane;
	}

	public ImportTask(MainWindow mainWindow,
			String baseUrl) {
		super(AppPaths.DEFAULT);
		this.mainWindow = mainWindow;
		this.baseUrl = baseUrl;
	}

}
