/*
 * Handles a mouse event that opens the file chosen in a file dialog. With no selection it shows an
 * error and stops. Otherwise it logs the path and, if the file exists, logs a further message. It
 * then asks the user to confirm and passes the choice to a FileOpenCallback.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

import ru.es.SelrorixStudio.LogSink;

public final class OpenFileHandler3 implements EventHandler {

    public final FileDialog dialog;

    public final File file;

    public void open(MouseEvent event){
        FileNode node = (FileNode)  this.dialog.selectedItemProperty().getValue();
        // A missing selection ends the handler before any logging or confirmation.
        if(node == null){
            dialog.messages.showError(LogSink.message((Object) ""), "");
            return;
        }
        // This local takes the selected node's file and shadows the field of the same name, so the
        // callback receives the node's file.
        File file = node.file;

        AppLog.logError(SettingsHub.text("") + file.getAbsolutePath());

        if(file.exists()){
            AppLog.logError(LogSink.message((Object) ""));
        }
        // The open is not done here; FileOpenCallback receives the handler, file and node and acts
        // on the user's answer.
        dialog.messages.confirm(SettingsHub.text(""),
                LogSink.message((Object) "") + node.getText() + SettingsHub.text(""),
                new FileOpenCallback(this, file, node));
    }

    public OpenFileHandler3(FileDialog dialog, File file){
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void handle(Event event){
        open((MouseEvent) event);
    }
}
