/*
 * Moves one invalidation listener along with the tree selection in a file dialog. When the
 * selection changes, the listener is removed from the old file's children list and added to the
 * new file's list. The lists come from the children map of the dialog's model, cast to CommandSet.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

public final class TreeSelectionListener implements ChangeListener<TreeItem<File>>
	{
		public final InvalidationListener listener;
		public final FileDialog dlg;
		public void update(ObservableValue<? extends TreeItem<File>> observable, TreeItem<File> oldf, TreeItem<File> newf)
		{
			// Skipped when there was no previous selection or the old file has no entry in the
			// map.
			if (oldf!=null && ((CommandSet)dlg.model).children.containsKey(oldf.getValue()))
	    	{
				((ObservableList)((CommandSet)dlg.model).children.get(oldf.getValue())).removeListener(listener);					
	    	}
			// Same guard for the new side; a null newf means the selection was cleared.
			if (newf!=null && ((CommandSet)dlg.model).children.containsKey(newf.getValue()))
	    	{
				((ObservableList)((CommandSet)dlg.model).children.get(newf.getValue())).addListener(listener);
				  
	    	}
			
		}

		@Override
		public void changed(ObservableValue<? extends TreeItem<File>> observable, TreeItem<File> oldValue,
				TreeItem<File> newValue)
		{
			update(observable,oldValue,newValue);
		}

		public TreeSelectionListener(FileDialog dialog, InvalidationListener listener)
		{
			this.dlg=dialog;
			this.listener=listener;
		}			
	}
