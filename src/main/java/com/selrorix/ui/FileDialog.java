/*
 * A two-pane file chooser: a folder tree on the left and a scrolling file list on the right, each
 * under a bar of buttons, split at 35% of the width. Two listeners on the tree's selection keep
 * the file list in step with the chosen folder. refresh marks the model busy and posts a
 * TreeSelectionLoader to the FX thread. select, selectFile and selectDirectory find a folder by a
 * depth-first walk of the tree, expand its ancestors, select it and scroll to it, and select then
 * picks the file in the list.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

public final class FileDialog extends BorderPane {
	public final DeviceInfo dialogs;
	public final DeviceInfo messages;
	public final DeviceInfo prompts;

	public final CommandSet model;
	public final CommandSet options;
	public final CommandSet listing;

	public final TreeView tree;
	public final TreeView treeView;

	public final ScrollablePanel target;
	public final ScrollablePanel fileList;
	public final ScrollablePanel panel;

	public final SplitPane pane;

	public File base;
	public File defaultDirectory;

	public FileDialog(DeviceInfo dialogs, CommandSet model, ValueSetter listener) {
		// Each group of fields names one object: the three DeviceInfo fields, the three CommandSet
		// fields, both tree fields and the three panel fields.
		this.dialogs = this.messages = this.prompts = dialogs;
		this.model = this.options = this.listing = model;

		this.tree = this.treeView = new TreeView(model.getRoot());
		this.target = this.fileList = this.panel = new ScrollablePanel(listener, dialogs);

		HBox folderBar = new HBox(5);
		folderBar.getChildren().add(new StyledButton(StereoPan.text(""), new NewFolderHandler(this)));
		folderBar.getChildren().add(new StyledButton(StereoPan.text(""), new RenameHandler(this)));
		BorderPane folders = new BorderPane();
		folders.setTop(folderBar);
		folders.setCenter(tree);

		HBox fileBar = new HBox(5);
		fileBar.getChildren().add(new StyledButton(StereoPan.text(""), new FileRenameHandler(this)));
		fileBar.getChildren().add(new StyledButton(StereoPan.text(""), new OpenFileHandler3(this, null)));
		BorderPane files = new BorderPane();
		files.setTop(fileBar);
		files.setCenter(fileList);

		pane = new SplitPane(folders, files);
		pane.setDividerPositions(0.35);
		setCenter(pane);

		// the file list follows the selected folder and the folder's content
		tree.getSelectionModel().selectedItemProperty().addListener(new TreeSelectionListener(this, new ChangeTrigger(this)));
		tree.getSelectionModel().selectedItemProperty().addListener(new InvalidationRelay2(this));
	}

	public ReadOnlyObjectProperty selectedItemProperty() {
		return fileList.selectionModel.selectedItemProperty();
	}

	public File selectedDirectory() {
		TreeItem item = (TreeItem) tree.getSelectionModel().getSelectedItem();
		return item == null ? null : (File) item.getValue();
	}

	public void refresh() {
		model.setBusy(true);
		Platform.runLater(new TreeSelectionLoader(this, model));
	}

	public void setBase(File base) {
		this.base = base;
	}

	public void setDefault(File directory) {
		this.defaultDirectory = directory;
	}

	public void load() {
		// The root is expanded even when no default folder is set.
		if (tree.getRoot() != null) {
			tree.getRoot().setExpanded(true);
		}
		if (defaultDirectory != null) {
			selectDirectory(defaultDirectory);
		}
		refresh();
	}

	public void selectFile(File file) {
		// Only the parent folder is selected; the file itself is picked later by showFile.
		selectDirectory(file.getParentFile());
	}

	public void showFile(File file) {
		for (int i = 0; i < fileList.getItems().size(); i++) {
			// File.equals compares abstract paths, so a relative and an absolute path to one file
			// do not match; when nothing matches, the selection is left as it is.
			if (file.equals(((FileNode) fileList.getItems().get(i)).file)) {
				fileList.selectionModel.select(i);
				return;
			}
		}
	}

	// selects the file at a path below the base folder, then runs the task
	public void select(String path, RunnableTask task) {
		// A null base falls back to the model's directory.
		File file = new File(base != null ? base : model.directory, path);
		selectFile(file);
		// The loader runs at once here, unlike in refresh, so that it finishes before showFile
		// searches the list.
		new TreeSelectionLoader(this, model).run();
		showFile(file);
		task.run();
	}

	public boolean selectDirectory(File directory) {
		TreeItem item = find((TreeItem) tree.getRoot(), directory);
		// A folder missing from the tree changes nothing and gives false.
		if (item == null) {
			return false;
		}
		for (TreeItem parent = item.getParent(); parent != null; parent = parent.getParent()) {
			parent.setExpanded(true);
		}
		tree.getSelectionModel().select(item);
		// getRow counts only visible rows, which is why the ancestors are expanded first.
		tree.scrollTo(tree.getRow(item));
		return true;
	}

	private TreeItem find(TreeItem item, File directory) {
		// Depth-first search in which the first match in tree order wins; null when absent or when
		// the tree has no root.
		if (item == null) {
			return null;
		}
		if (directory.equals(item.getValue())) {
			return item;
		}
		for (Object child : item.getChildren()) {
			TreeItem found = find((TreeItem) child, directory);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
