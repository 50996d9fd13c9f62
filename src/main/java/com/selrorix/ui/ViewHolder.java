/*
 * A daemon thread that collects the direct entries of each folder in the settings' recentFiles and
 * passes them, with the model's queues and labels, to PluginScanner.scan.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.List;

import javafx.application.Platform;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.Settings;

// scans the files of the plug-in folders listed in the settings
public final class ViewHolder extends Thread {
    public final ResetClickHandler model;

    public ViewHolder(ResetClickHandler model, String name) {
        super(name);
        this.model = model;
        setDaemon(true);
    }

    @Override
    public void run() {
        List files = new FastTable();
        for (Object folder : Settings.getInstance().recentFiles) {
            // listFiles returns null for a path that is not a readable directory, so such folders
            // are skipped rather than failing.
            File[] found = ((File) folder).listFiles();
            if (found != null) {
                for (File file : found) {
                    files.add(file);
                }
            }
        }
        PluginScanner.scan(StartScreen.busyProperty(model.controller), model.pending, model.results, model.queue, files,
                model.statusLabel, model.owner, model.session);
    }

    public void refresh() {
        // The count is read on the calling thread; only the label update is posted to the JavaFX
        // thread.
        int count = model.results.size();
        Platform.runLater(() -> model.statusLabel.setText(String.valueOf(count)));
    }
}
