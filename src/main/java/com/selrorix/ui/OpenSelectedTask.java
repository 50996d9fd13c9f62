/*
 * Saves the item from itemSupplier, under the name from nameSupplier, into the file held by the
 * first selected node of the owner's primary tree. When nothing is selected, it shows an error and
 * stops.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.scene.control.TreeItem;

public final class OpenSelectedTask extends RunnableTask {
	public final FileChooserDialog owner;
	public final ValueSupplier itemSupplier;
	public final ValueSupplier nameSupplier;

	public OpenSelectedTask(FileChooserDialog owner, ValueSupplier itemSupplier, ValueSupplier nameSupplier) {
		this.owner = owner;
		this.itemSupplier = itemSupplier;
		this.nameSupplier = nameSupplier;
	}

	@Override
	public void execute() throws Exception {
		if (owner.primaryTree.tree.getSelectionModel().getSelectedItems().isEmpty()) {
			owner.stageFactory.showError(PaneUtils.decode(""), (""));
			return;
		}
		// Only the first selected item is used, and its value is cast to File.
		File filename = ((File)((TreeItem)owner.primaryTree.tree.getSelectionModel().getSelectedItems().get(0)).getValue());
		FileChooserDialog.saveFile(owner, (XmlSerializable2)itemSupplier.get(), filename, (String)nameSupplier.get(), true, new NoOpStringSetter(this));
	}
}
