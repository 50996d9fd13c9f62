/*
 * Mouse handler for a file dialog. It requires a tree selection, logs the selected file's path,
 * and asks the user to confirm an action that a RenameFileTask performs on that file.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.input.MouseEvent;

public final class FileActionHandler implements EventHandler
{
	public final FileDialog dialog;
	public final File file;

	public void handleSelection(MouseEvent e)
	{
		// With nothing selected it only shows a message and returns.
		if (dialog.tree.getSelectionModel().getSelectedItems().isEmpty())
		{
			dialog.prompts.showMessage(Pair.unscramble(""),"");
			return;
		}
		// Only the first selected item is used, and its value is cast to File.
		File f = (File) ((TreeItem) dialog.tree.getSelectionModel().getSelectedItems().get(0)).getValue();
		AppLog.logError(ScoreRow.unscramble("")+(f.getAbsolutePath()));
		if (f.exists())
		{
			AppLog.logError(Pair.unscramble(""));
		}
		{
			// The confirm callback gets a RenameFileTask for the selected file, not for the file
			// passed to the constructor.
			dialog.prompts.confirm(ScoreRow.unscramble(""), 
					
							Pair.unscramble("")
							+ f.getName()
							+ ScoreRow.unscramble(""), new RenameFileTask(this, f));
		}

	}

	public FileActionHandler(FileDialog dialog, File f)
	{
		this.dialog=dialog;
		file=f;
	}

	public @Override void handle(Event event)
	{
		handleSelection((MouseEvent)event);
	}

}
