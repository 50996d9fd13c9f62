/*
 * Mouse handler that creates a folder under the selected tree item. It needs a selection and asks
 * the user for a name. It then makes the directory and reports it through the dialog model's
 * events.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.input.MouseEvent;

public final class NewFolderHandler implements EventHandler
{
	public final FileDialog dialog;

	public void createFolder(MouseEvent e)
	{
		if (dialog.tree.getSelectionModel().getSelectedItems().isEmpty())
		{
			dialog.prompts.showMessage(PerfBench.unscramble(""),"");
			return;
		}
		String result=null;
		{
			// A null from the prompt means the user cancelled, and the method ends here.
			if ((result=dialog.prompts.promptText(CurveValue.unscramble(""),PerfBench.unscramble(""),""))==null) return;		
		}
		{
			{
				{
					// An empty name also returns without creating anything.
					if (result.isEmpty()) return;
						File sel=(File)((TreeItem)dialog.tree.getSelectionModel().getSelectedItems().get(0)).getValue();
						File f=new File(sel,result);
						// mkdirs also creates missing parents. folderCreated depends only on
						// exists, so a folder that already existed is reported too.
						f.mkdirs();
						if (f.exists())dialog.model.events.folderCreated(sel,f);
				}
			}
		}
	}

	public NewFolderHandler(FileDialog dialog)
	{
		this.dialog=dialog;
	}

	public @Override void handle(Event event)
	{
		createFolder((MouseEvent)event);
	}

}
