/*
 * Background save step for a file browser dialog. It checks that a tree folder is selected and a
 * name is typed, showing a styled status message if either is missing. It then saves the pending
 * item as an element into the chosen folder. On success it runs the owner's hooks, reports the
 * name to the callback and closes the stage. On an IOException it reports null instead.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.IOException;

import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import app.StudioInitializer;

public final class SaveTask3 extends RunnableTask {

    public final FileChooserDialog owner;

    public final TreeView tree;

    public final ValueSetter callback;

    public final StyledLabel status;

    public final FileBrowserDialog form;

    public final CommandSet saver;

    public final boolean closeAfter;

    @Override
    public void execute() throws Exception {
        // With no folder selected, the status label explains and nothing is saved.
        if(tree.getSelectionModel().getSelectedItems().size() == 0){
            status.setText("");
            status.setStyle(ScoreRow.style(""));
            return;
        }

        // An empty name field also stops here, before any file is touched.
        if(form.pathField.getText().isEmpty()){
            status.setText(StudioInitializer.text(""));
            status.setStyle(ScoreRow.style(""));
            return;
        }

        // Only the first selected tree item is used, and its value must be a File.
        File            dir = (File) ((TreeItem)
                tree.getSelectionModel().getSelectedItems().get(0)).getValue();

        AppLog.logError(StudioInitializer.text("") + dir.getPath());

        try{
            saver.save(dir.getAbsoluteFile(),
                    form.pathField.getText(),
                    FileBrowserDialog.getPendingItem(form).createElement(ScoreRow.style("")));

            // closeAfter picks which owner hook runs. afterSave runs before the stage closes,
            // while afterClose runs only when closeAfter is false, after closing.
            if(closeAfter && form.owner.afterSave != null){
                form.owner.afterSave.run();
            }

            if(callback != null){
                callback.set(form.pathField.getText());
            }

            form.stage.close();

            if(!closeAfter && form.owner.afterClose != null){
                form.owner.afterClose.run();
            }

            // The saver is disabled only after a successful save, so a failed save leaves it
            // enabled for another try.
            saver.setEnabled(false);

            return;
        }
        catch(IOException e){
            // On failure the callback gets null in place of the name, and the dialog stays open.
            if(callback != null){
                callback.set(null);
            }
            e.printStackTrace();
        }
    }

    public SaveTask3(FileBrowserDialog form, FileChooserDialog owner,
                    TreeView tree, StyledLabel status, CommandSet saver,
                    boolean closeAfter, ValueSetter callback){
        super();
        this.form = form;
        this.owner = owner;
        this.tree = tree;
        this.status = status;
        this.saver = saver;
        this.closeAfter = closeAfter;
        this.callback = callback;
    }
}
