/*
 * Receives the stream opened for a download and stores it on the owning DownloadTask. It then asks
 * FileDownloader for the remote content length, which it records on the task and logs, so that
 * DownloadTask can report it beside the bytes on disk.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.FileDownloader;
import com.selrorix.ui.MouseMover;
import com.selrorix.ui.ValueSetter;

import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadCallback implements ValueSetter {
   final DownloadTask task;

   @Override
   public void set(Object value) {
      this.handleStream((FileOutputStream)value);
   }

   public void handleStream(FileOutputStream stream) {
      this.task.output = stream;

      try {
         URL address = new URL(this.task.url);
         this.task.contentLength = FileDownloader.fetchLength(address);
         StringBuilder message = new StringBuilder();
         AppLog.logError(message.insert(0, MouseMover.text("")).append(this.task.contentLength).toString());
      } catch (MalformedURLException e) {
         e.printStackTrace();
      }

   }

   DownloadCallback(DownloadTask task) {
      this.task = task;
   }
}
