/*
 * Runs audio export from the export pane. accept unpacks a ChannelConfig and an ItemInfo into
 * export. export disables the export button, sets the static AbstractMidiReceiver.ignoreMessages
 * flag and asks for a target file. It then forces the file's extension and hands an ExportTask2 to
 * the scheduler's I/O executor. A dismissed dialog undoes those changes. cancel asks the shared
 * OfflineRenderTask to stop and restores the idle button state. The constructor registers this
 * object as the pane's exporter and installs cancel as the pane's onFinished callback.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.application.Platform;
import javafx.stage.FileChooser;

public final class FileExporter implements ObjectPairSink {
    public final AudioExportPane view;
    public final StageFactory fileService;
    public final ru.es.SelrorixStudio.MainWindow audioEngine;
    public final OfflineRenderTask renderTask;

    // Decodes a string by XOR-ing its characters from the end with two alternating keys.
    public static String transform(Object value) {
        // Walks the string backwards from its last character, so the key pattern is anchored at
        // the end. The last character and every second one before it get firstKey, and the ones in
        // between get secondKey. For a length of 3, index 2 and index 0 use firstKey and index 1
        // uses secondKey.
        int seed = 5 << 4 ^ 1 << 1;
        String text = (String) value;
        value = text;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = (3 ^ 5) << 4 ^ (2 << 2 ^ 1);
        int index;
        int cursor = index = length - 1;
        int firstKey = 1 << 3 ^ 3;
        // Each pass converts up to two characters; the break ends an odd-length string once index
        // 0 has been done.
        for (; cursor >= 0; cursor = index) {
            int current = index;
            char character = ((String) value).charAt(current);
            index--;
            chars[current] = (char) (character ^ firstKey);
            if (index < 0) {
                break;
            }
            int next = index;
            index--;
            chars[next] = (char) (((String) value).charAt(next) ^ secondKey);
        }
        return new String(chars);
    }

   public void export(final AudioExportPane pane, final ru.es.SelrorixStudio.MainWindow patch6, float projectDuration, final int patchGenerator, String fileExtension, ItemInfo wavHeader, boolean gain) {
      // The export button is disabled and cancel is enabled before the dialog opens, and MIDI
      // input is ignored from this point on.
      pane.cancelButton.setDisable(false);
      pane.exportButton.setDisable(true);
      AbstractMidiReceiver.ignoreMessages = true;
      String finalName = patch6.getProjectPath();
      // For one extension, the suggested name is built from the item's label and index instead of
      // the project path.
      if (fileExtension.equalsIgnoreCase(ViewUtils.transform((Object) ""))) {
         finalName = wavHeader.label + ExportStrings.transform((Object) "") + wavHeader.index;
      }

      // The dialog starts in the last directory stored in Settings, suggests the name plus the
      // extension and filters to that extension.
      final File directory = (File) ru.es.SelrorixStudio.Settings.getInstance().lastDirectory.get();
      File mLimiterSource;
      // A null result means no file was chosen: the button states and the MIDI flag are put back,
      // and the status text is cleared later on the JavaFX thread.
      if ((mLimiterSource = ViewUtils.chooseSaveFile(directory, finalName + fileExtension, patch6.startupView, new FileChooser.ExtensionFilter(fileExtension, new String[]{ViewUtils.transform((Object) "") + fileExtension}))) == null) {
         pane.cancelButton.setDisable(true);
         pane.exportButton.setDisable(false);
         AbstractMidiReceiver.ignoreMessages = false;
         Platform.runLater(() -> {
            pane.statusLabel.setText("");
         });
      } else {
         String patchList = mLimiterSource.getAbsolutePath();
         // A path that already ends in the expected suffix is kept. One ending in the other suffix
         // has its last four characters replaced. Anything else gets a suffix appended.
         if (!patchList.endsWith(ExportStrings.transform((Object) ""))) {
            if (patchList.endsWith(ViewUtils.transform((Object) ""))) {
               patchList = patchList.substring(0, patchList.length() - 4) + ExportStrings.transform((Object) "");
            } else {
               patchList = patchList + ViewUtils.transform((Object) "");
            }
         }

         mLimiterSource = new File(patchList);
         // Rendering runs on the I/O executor rather than the calling thread; ExportTask2 gets
         // this exporter, the chosen file and every export option.
         TaskScheduler3.getInstance().executeIo(new ExportTask2(this, patch6, pane, projectDuration, mLimiterSource, patchGenerator, fileExtension, wavHeader, gain));
      }
   }

    // the pane's choice: sample rate, bit depth, format and whether the rendered file is kept
    @Override
    public void accept(Object config, Object info) {
        ChannelConfig settings = (ChannelConfig) config;
        // threshold becomes projectDuration, index becomes patchGenerator, label becomes the file
        // extension and enabled becomes gain.
        export(this.view, this.audioEngine, settings.threshold, settings.index, settings.label, (ItemInfo) info, settings.enabled);
    }

    public void cancel() {
        // The controls are changed directly here, not through Platform.runLater, so JavaFX
        // requires this to be called on its application thread.
        this.renderTask.requestStop();
        this.view.statusLabel.setText("");
        this.view.cancelButton.setDisable(true);
        this.view.exportButton.setDisable(false);
    }

    public FileExporter(ru.es.SelrorixStudio.MainWindow audioEngine2, StageFactory fileService2, OfflineRenderTask renderTask, AudioExportPane view2) {
        this.audioEngine = audioEngine2;
        this.fileService = fileService2;
        this.renderTask = renderTask;
        this.view = view2;
        view2.exporter = this;
        // The pane's onFinished now runs cancel, so the end of an export goes through the same
        // reset as a cancel.
        view2.onFinished = this::cancel;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String format(String s) {
        return s;
    }

    public static String getString(String s) {
        return s;
    }

    public static String suffix(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
