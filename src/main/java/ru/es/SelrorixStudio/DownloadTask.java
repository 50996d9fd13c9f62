/*
 * Downloads an archive from url into tempFile, extracts it into extractTo, and then checks that
 * targetFile exists. Each stage is reported through the progress setter and the status label.
 * While the download runs, a FileSizeUpdater is driven by a timeline at an interval of 100, and
 * DownloadCallback fills in output and contentLength. Every failure ends with onFailure and stops
 * further steps. Only the path where targetFile exists after extraction runs onSuccess. Label
 * changes go through Platform.runLater so that the JavaFX label is updated on the application
 * thread.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.FileDownloader;
import com.selrorix.ui.ObjectBuffer;
import com.selrorix.ui.RunnableTask;
import com.selrorix.ui.TaskScheduler3;
import com.selrorix.ui.ValueSetter;
import com.selrorix.ui.ZipExtractor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.scene.control.Label;

final class DownloadTask extends RunnableTask {
   final String message;
   final ValueSetter progress;
   /**
    * Set by DownloadCallback when the downloader hands over its stream; it is null until then.
    */
   FileOutputStream output = null;
   final File targetFile;
   final String url;
   final File tempFile;
   final File extractTo;
   final Runnable onSuccess;
   final String displayName;
   final Label statusLabel;
   final String errorPrefix;
   final Runnable onFailure;
   /**
    * Remote size recorded by DownloadCallback from FileDownloader.fetchLength. It stays 0 if that
    * lookup never runs or the URL is malformed, and it is only used in progress messages.
    */
   int contentLength;

   DownloadTask(ValueSetter progress, String message, Label statusLabel, String displayName, String url, File tempFile, String errorPrefix, Runnable onFailure, File extractTo, File targetFile, Runnable onSuccess) {
      this.contentLength = 0;
      this.progress = progress;
      this.message = message;
      this.statusLabel = statusLabel;
      this.displayName = displayName;
      this.url = url;
      this.tempFile = tempFile;
      this.errorPrefix = errorPrefix;
      this.onFailure = onFailure;
      this.extractTo = extractTo;
      this.targetFile = targetFile;
      this.onSuccess = onSuccess;
   }

   @Override
   public void execute() throws Exception {
      StringBuilder builder = new StringBuilder();
      this.progress.set(builder.insert(0, FileDownloader.text("")).append(this.message).append(ObjectBuffer.text("")).toString());

      try {
         // The updater timeline starts before the download call and is stopped right after it
         // returns, so it only runs while the download is in progress.
         FileSizeUpdater updater = new FileSizeUpdater(this);
         Timeline timeline = TaskScheduler3.getInstance().startTimeline(updater, 100, true);
         Label label = this.statusLabel;
         String name = this.displayName;
         Platform.runLater(() -> {
            label.setText(name + FileDownloader.text(""));
         });
         DownloadCallback callback = new DownloadCallback(this);
         // execute treats the download as finished when this call returns. The callback receives
         // the opened stream and records it, together with the content length, on this task.
         FileDownloader.downloadBuffered(this.url, this.tempFile, callback);
         timeline.stop();
         Label doneLabel = this.statusLabel;
         Platform.runLater(() -> {
            doneLabel.setText(ObjectBuffer.text(""));
         });
         builder = new StringBuilder();
         this.progress.set(builder.insert(0, FileDownloader.text("")).append(this.message).toString());
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         Label label = this.statusLabel;
         String prefix = this.errorPrefix;
         Platform.runLater(() -> {
            label.setText(prefix + "" + e.getMessage() + ObjectBuffer.text(""));
         });
         builder = new StringBuilder();
         this.progress.set(builder.insert(0, ObjectBuffer.text("")).append(this.message).append(FileDownloader.text("")).append(e.getMessage()).toString());
         this.onFailure.run();
         return;
      } catch (Exception e) {
         e.printStackTrace();
         Label label = this.statusLabel;
         String prefix = this.errorPrefix;
         Platform.runLater(() -> {
            label.setText(prefix + "" + e.getMessage() + ObjectBuffer.text(""));
         });
         builder = new StringBuilder();
         this.progress.set(builder.insert(0, ObjectBuffer.text("")).append(this.message).append(FileDownloader.text("")).append(e.getMessage()).toString());
         this.onFailure.run();
         return;
      }

      builder = new StringBuilder();
      // Logged once the download has succeeded and before extraction starts.
      AppLog.logWarning(builder.insert(0, ObjectBuffer.text("")).append(this.message).append(FileDownloader.text("")).toString());

      try {
         Label label = this.statusLabel;
         Platform.runLater(() -> {
            label.setText(FileDownloader.text(""));
         });
         // Unpacks the downloaded archive into extractTo, with the status label changed before and
         // after.
         ZipExtractor.extract(this.tempFile, this.extractTo);
         Label doneLabel = this.statusLabel;
         Platform.runLater(() -> {
            doneLabel.setText(FileDownloader.text(""));
         });
      } catch (Exception e) {
         e.printStackTrace();
         Label label = this.statusLabel;
         Platform.runLater(() -> {
            label.setText(FileDownloader.text("") + e.getMessage() + ObjectBuffer.text(""));
         });
         builder = new StringBuilder();
         // The failure details give the temp file's name, its size on disk and the expected
         // contentLength, so the message shows whether the file on disk matches the reported
         // length.
         String details = (new StringBuilder()).insert(0, ObjectBuffer.text("")).append(this.tempFile.getName()).append(FileDownloader.text("")).append(this.tempFile.length()).append(ObjectBuffer.text("")).append(this.contentLength).toString();
         this.progress.set(builder.insert(0, FileDownloader.text("")).append(this.message).append(ObjectBuffer.text("")).append(e.getMessage()).append(FileDownloader.text("")).append(details).toString());
         // The temp file is removed on extraction failure too, so no archive is left behind before
         // onFailure runs.
         this.tempFile.delete();
         this.onFailure.run();
         return;
      }

      // The size is read before the delete, because File.length() returns 0 once the file no
      // longer exists.
      long downloadedSize = this.tempFile.length();
      this.tempFile.delete();
      // A successful extraction is not enough on its own. The archive must have produced
      // targetFile, otherwise the run is reported as failed and onFailure runs.
      if (!this.targetFile.exists()) {
         Label label = this.statusLabel;
         String prefix = this.errorPrefix;
         Platform.runLater(() -> {
            label.setText(prefix + ObjectBuffer.text(""));
         });
         builder = new StringBuilder();
         this.progress.set(builder.insert(0, ObjectBuffer.text("")).append(this.message).append(FileDownloader.text("")).toString());
         this.onFailure.run();
      } else {
         builder = new StringBuilder();
         // The success message gives the bytes downloaded and the expected length; for example,
         // 1048576 and 1048576 means the size on disk matched the reported size.
         this.progress.set(builder.insert(0, ObjectBuffer.text("")).append(this.message).append(FileDownloader.text("")).append(downloadedSize).append(ObjectBuffer.text("")).append(this.contentLength).toString());
         this.onSuccess.run();
      }
   }
}
