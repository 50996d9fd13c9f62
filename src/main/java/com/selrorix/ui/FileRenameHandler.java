/*
 * Mouse handler that renames the file behind the file dialog's selected list entry. It prompts for
 * a new base name, appends the dialog's configured extension and renames the file on disk. On
 * success it updates the list node and refreshes the dialog; on failure it shows a message.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class FileRenameHandler implements EventHandler{
    public final FileDialog dialog;
    
    public FileRenameHandler(FileDialog dialog) {
         this.dialog = dialog;
    }   
    
    @Override
    public void handle(Event event) {
        this.rename((MouseEvent) event);
    }
    
    public void rename(MouseEvent event) {
        
        final FileNode par = (FileNode) dialog.fileList
          .selectionModel.selectedItemProperty().getValue();        
        // With nothing selected it shows a message and returns before any prompt.
        if(par == null) { dialog.dialogs.showMessage(StringResources
                 .decode((Object) ""), "");
                 
                 return;
        }
        final File file = par.file;
        final String name = dialog.dialogs.promptText(SpringChain.decode(""), 
            StringResources.decode((Object) "")
          , par.getText());

        // A cancelled (null) or empty answer leaves the file untouched.
        if(name == null || name.isEmpty()) {
            return;
        }
        

        // The user types only the base name and the extension is appended. For example, input
        // report with extension .txt gives report.txt in the same parent directory.
        final String newName = 
           new StringBuilder().
              insert(0, name).
              append(dialog.options.fileType.extension).
              toString();
        final File renamedFile = new File(file.getParent(), newName);
        // File.renameTo signals failure by returning false rather than throwing. Only on success
        // are the node's file and text replaced, so the node keeps matching what is on disk.
        if(file.renameTo(renamedFile)) {
          par.file = renamedFile;
          par.text = name;
          dialog.refresh();
          return;
        } else {
            // The failure message ends with the original file's absolute path.
            dialog.dialogs.showMessage(
              SpringChain.decode(""),
              new StringBuilder().
                  insert(0, StringResources.decode((Object) ""))
              .append(file.getAbsolutePath())
              .toString());
            return;
            
        }
        
    }
}
