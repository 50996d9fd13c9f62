/*
 * Builds a utility stage with a directory TreeView on the left and, in the centre, a label, a path
 * field, and proceed and close buttons. The tree's root comes from the owner's primary or
 * secondary CommandSet, chosen by targetPrimary, and starts at initialDirectory when one is given.
 * One SaveTask3 instance backs the proceed button and is also passed to the path field's action
 * handler. open fills the path field, remembers the item to work on and shows the stage, and the
 * static getPendingItem exposes that item.
 */
package com.selrorix.ui;

import javafx.scene.Scene;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public final class FileBrowserDialog {
	public final FileChooserDialog owner;
	public TextField pathField;
	public Stage stage;

	private XmlSerializable2 pendingItem;

	/**
	 * The constructor must already have created pathField and stage. The item stays pending until
	 * the next call replaces it.
	 */
	public void open(String directory, XmlSerializable2 item) {
		pathField.setText(directory);
		pendingItem = item;
		stage.show();
	}

	public FileBrowserDialog(final FileChooserDialog owner, String initialDirectory, boolean targetPrimary, final ValueSetter pathSetter) {
		this.owner = owner;
		final CommandSet cm = targetPrimary ? owner.primaryRoot : owner.secondaryRoot;
		TreeView browser;
		if (initialDirectory != null) {
			browser = new TreeView(cm.getRoot(initialDirectory));
		}
		else {
			browser = new TreeView(cm.getRoot());
		}
		browser.setStyle(DirectFloatBuffer.decode(""));
		BorderPane borderPane = new BorderPane();
		Scene scene = new Scene(borderPane);
		stage = owner.stageFactory.createStage(PanelController2.decode(""), scene, StageStyle.UTILITY, owner.stageFactory.owner, false);
		VBox vBox = new VBox(10);
		vBox.setStyle(DirectFloatBuffer.decode(""));
		StyledLabel tLabel = new StyledLabel(PanelController2.decode(""));
		vBox.getChildren().add(tLabel);

		pathField = new TextField();
		SaveTask3 proceedTask = new SaveTask3(this, owner, browser, tLabel, cm, targetPrimary, pathSetter);
		pathField.setOnAction(new PathActionHandler(this, owner, proceedTask));
		vBox.getChildren().add(pathField);

		HBox hBox = new HBox(10);
		hBox.setStyle(DirectFloatBuffer.decode(""));
		StyledButton proceedButton = new StyledButton(PanelController2.decode(""), proceedTask);
		hBox.getChildren().add(proceedButton);
		StyledButton closeButton = new StyledButton(DirectFloatBuffer.decode(""), new ResourceCloser(this, owner));
		hBox.getChildren().add(closeButton);
		vBox.getChildren().add(hBox);

		borderPane.setLeft(browser);
		borderPane.setCenter(vBox);
	}

	public static XmlSerializable2 getPendingItem(FileBrowserDialog dialog) {
		return dialog.pendingItem;
	}
}
