/*
 * Asks the user for a file, starting in the remembered project root. If an existing file is
 * picked, a project item view spanning the project range is added to the editor track and the file
 * is loaded into it. The view becomes the group's only shown item, and the file is stored as the
 * new root.
 */
package com.renmenia;

import com.selrorix.ui.*;
import java.io.File;

import javafx.stage.FileChooser.ExtensionFilter;

public final class ImportClipFileTask extends RunnableTask {

  @Override
  public void execute() throws Exception {
    File initialDir = null;
    ImportClipFileTask t;
    // When the root setting holds a previously picked file, the chooser opens in that file's
    // parent folder instead.
    if (((File) ru.es.SelrorixStudio.Settings.getInstance().projectRoot.get()).isFile()) {
      initialDir = ((File) ru.es.SelrorixStudio.Settings.getInstance().projectRoot.get()).getParentFile();
      t = this;
    } else {
      initialDir = (File) ru.es.SelrorixStudio.Settings.getInstance().projectRoot.get();
      t = this;
    }
    File f = ViewUtils.chooseOpenFile(initialDir,
        t.handler.editor.group.studio.stage,
        new ExtensionFilter[0]);
    // A null result, or a path that no longer exists, leaves the track and the setting unchanged.
    if (f != null && f.exists()) {
      // The third argument is the span length, end minus start, not the absolute end.
      ProjectItemView2 newBlock = new ProjectItemView2(handler.editor.track,
          handler.editor.group.project.getStart(),
      handler.editor.group.project.getEnd() - handler.editor.group.project.getStart());
      
      newBlock.getView().load(f);
      handler.editor.track.items.add(newBlock);
      handler.editor.group.setItems(CollectionUtils.arrayToList(new ItemBase[]{newBlock}));
      // Storing the picked file makes the next import start in its folder through the isFile
      // branch above.
      ru.es.SelrorixStudio.Settings.getInstance().projectRoot.set(f);
    }
  }

  public ImportClipFileTask(ClipEditMouseHandler clipEditMouseHandler) {
    handler = clipEditMouseHandler;
  }

  public final ClipEditMouseHandler handler;

}
