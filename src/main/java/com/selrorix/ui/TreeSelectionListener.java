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
			if (oldf!=null && ((FileTreeModel)dlg.model).childLists.containsKey(oldf.getValue()))
	    	{
				((ObservableList)((FileTreeModel)dlg.model).childLists.get(oldf.getValue())).removeListener(listener);					
	    	}
			if (newf!=null && ((FileTreeModel)dlg.model).childLists.containsKey(newf.getValue()))
	    	{
				((ObservableList)((FileTreeModel)dlg.model).childLists.get(newf.getValue())).addListener(listener);
				  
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
