package com.selrorix.ui;

import java.io.File;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import ru.es.SelrorixStudio.AppPaths;
import ru.es.SelrorixStudio.Settings;

/**
 * Mouse handler that lets the user choose a file and adds it to the
 * settings' recent files list.
 */
public final class RecentFileClickHandler implements EventHandler<MouseEvent> {

    /** The StartScreen this handler belongs to */
    public final StartScreen picker;
    
    /** The JavaFX stage associated with this handler */
    public final Stage stage;


    /**
     * Constructs a new RecentFileClickHandler with the specified picker and stage.
     * 
     * @param picker The StartScreen this handler belongs to
     * @param stage The JavaFX stage for file dialog operations
     */
    public RecentFileClickHandler(StartScreen picker, Stage stage) {
        this.picker = picker;
        this.stage = stage;
    }


    /**
     * Handles mouse click events.
     * 
     * @param event The MouseEvent that triggered this handler
     */
    @Override
    public void handle(MouseEvent event) {
        onClick(event);
    }

    /**
     * Core handler method for processing click events.
     * 
     * This method performs the actual file selection process:
     * 1. Shows a file chooser dialog using the application's default directory
     * 2. If a file is selected and exists, adds it to the application's settings
     * 
     * @param event The MouseEvent that triggered this handler
     */
    public void onClick(MouseEvent event) {
        File selectedFile;
        if((selectedFile = ViewUtils.chooseDirectory(AppPaths.defaultDir, stage)) == null || !selectedFile.exists()) {
            return;
        }
        Settings.getInstance().recentFiles.add(selectedFile);
    }
}
