/*
 * Background export job that renders the project into sourceFile through the exporter's render
 * task and a WavWriter, sending progress to the view's bar and status label. If rendering throws,
 * it shows an error dialog and a status message and stops. When rendering returned a result and
 * mode equals a decoded constant, the file is passed to ProcessRunner.launch with the item info,
 * then deleted unless keepSource is set. A last FX-thread step cancels the exporter, swaps the
 * button states, stores the file's folder and refreshes every track view.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.application.Platform;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class ExportTask2 extends RunnableTask
{
    public final MainWindow project;
    public final int size;
    public final String mode;
    public final ItemInfo itemInfo;
    public final boolean keepSource;
    public final File sourceFile;
    public final AudioExportPane view;

    public final FileExporter context;
    public final float ratio;

    public ExportTask2(FileExporter context, MainWindow project, AudioExportPane view, float ratio, File sourceFile, int size, String mode, ItemInfo
            itemInfo, boolean keepSource)
    {
        this.context = context;
        this.project = project;
        this.view = view;
        this.ratio = ratio;
        this.sourceFile = sourceFile;
        this.size = size;
        this.mode = mode;
        this.itemInfo = itemInfo;
        this.keepSource = keepSource;
    }

    @Override
    public void execute() throws Exception
    {
        // Block size is at least 256
        int blockSize = project.getEngine().getBufferSize();
        // Example: an engine buffer of 128 renders in 256-frame blocks, while 512 is kept.
        if (blockSize < 256)
            blockSize = 256;
        // JavaFX nodes may only be changed on the FX application thread, so each status update is
        // posted through Platform.runLater.
        Platform.runLater(() -> view.statusLabel.setText(ExportStrings.decode("")));
        FloatBufferSink[] waveFiles = null;
        try
        {
            waveFiles = context.renderTask.run(ratio, blockSize, view.progressBar.progressProperty(),
                    new PlatformTextSetter(this), true, new WavWriter(sourceFile, size, ratio, blockSize));
            AppLog.logError(ExportStrings.decode("") + waveFiles);
        }
        catch (Exception e)
        {
            context.fileService.showError(ExportMessages.decode(""), e.getLocalizedMessage());
            e.printStackTrace();
            Platform.runLater(() -> view.statusLabel.setText(ExportMessages.decode("") + e.getLocalizedMessage()));
            return;
        }
        AppLog.logError(ExportStrings.decode("") + waveFiles);
        if (waveFiles != null && mode.equals(ExportMessages.decode("")))
        {
            Platform.runLater(() -> view.statusLabel.setText(ExportMessages.decode("")));
            ProcessRunner.launch(sourceFile, itemInfo.index, itemInfo.label, itemInfo.key);
            if (!keepSource)
            {
                Platform.runLater(() -> view.statusLabel.setText(ExportStrings.decode("")));
                sourceFile.delete();
            }
        }
        AppLog.logError(ExportStrings.decode("") + waveFiles);
        // waveFiles is assigned after its declaration, so the lambda needs this effectively final
        // copy.
        final FloatBufferSink[] waveFilesFinal = waveFiles;
        Platform.runLater(() -> {
            context.cancel();
            if (waveFilesFinal != null)
                view.statusLabel.setText(ExportMessages.decode(""));
            System.gc();
            view.cancelButton.setDisable(true);
            view.exportButton.setDisable(false);
            Settings.getInstance().lastDirectory.set(sourceFile.getParentFile());
            for (SequencerTrack u : project.currentPanel.tracks)
            {
                SequenceTrackView targetView = u.getSequencer();
                targetView.refresh();
                AudioTrack targetView2 = u.grid;
                targetView2.refresh();
            }
        });
    }
}
