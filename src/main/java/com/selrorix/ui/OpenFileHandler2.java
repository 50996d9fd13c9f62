/*
 * Handles an action on the explorer tree by opening the first selected item as a project, but only
 * when its value is a FileNode whose file FileKind.detect classifies as PROJECT. A null value,
 * other node types and other file kinds are ignored.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;

import app.StudioApp;

public final class OpenFileHandler2 implements EventHandler {

	public final ExplorerTreeController controller;

	@Override
	public void handle(Event event) {
				openSelected((ActionEvent) event);
	}

	
	
	public void openSelected(ActionEvent event) {
		// Requires a non-empty selection, since get(0) on an empty list throws
		// IndexOutOfBoundsException.
		@SuppressWarnings("unchecked")
		TreeItem<TextValue> item = (TreeItem<TextValue>) controller.treeView.getSelectionModel()
				.getSelectedItems().get(0);
		
		TextValue element = item.getValue();
		
		if (element == null)
			return;
	
		if (element instanceof FileNode) {
			
			File file = ((FileNode) element).file;

			FileKind type = FileKind.detect(file);

			if (type == FileKind.PROJECT) {
				
				StudioApp.openProject(file);
			}
		}
	}



	public OpenFileHandler2(ExplorerTreeController explorerTreeController) {
		this.controller = explorerTreeController;
	}
	
}
