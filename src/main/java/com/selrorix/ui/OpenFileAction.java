/*
 * Shows an open-file dialog owned by the main window's startup view and hands the chosen file to
 * the view context. The chooser is configured once, at construction.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.stage.FileChooser;

import lombok.val;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class OpenFileAction extends RunnableTask {
    public final ViewContext context;
    public final MainWindow window;
    public FileChooser chooser = new FileChooser();

    @Override
    public void execute() throws Exception {
        val selected = chooser.showOpenDialog(window.startupView);

        // FileChooser returns null when the dialog is cancelled, and in that case nothing is
        // opened.
        if (selected != null) {
            context.open(selected);
        }
    }

    public OpenFileAction(ViewContext context, MainWindow window) {
        this.context = context;
        this.window = window;

        // The initial directory is read only once here, so later changes to the setting do not
        // affect this instance.
        chooser.setInitialDirectory(
                (File) Settings.get().lastOpenedFile.getValue());
        chooser.getExtensionFilters().add(FileFilters.selectedFilter);
    }

}
