/*
 * Click handler for a settings dialog that copies the dialog's text fields, text areas and check
 * boxes into a StudioSettings object and then closes the dialog stage. Title and body text are
 * written through property setters; the other values are plain field assignments.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public final class SettingsConfirmHandler implements EventHandler
{
	@Override
	public void handle(Event event)
	{
		// A non-mouse event would fail this cast, so the handler must be registered for mouse
		// events.
		onMouseClicked((MouseEvent) event);
	}

	public void onMouseClicked(MouseEvent event)
	{
		// Only MOUSE_CLICKED acts; presses, releases and other mouse events that reach this
		// handler are ignored.
		if (event.getEventType() == MouseEvent.MOUSE_CLICKED)
		{
			// Both numbers are parsed before anything is written, so a non-numeric or empty port
			// or height entry such as "80a" throws NumberFormatException, leaving the settings
			// untouched and the dialog open; the height field's value becomes the timeout.
			int port = Integer.parseInt(portField.getText()), timeout = Integer.parseInt(heightField.getText());
			settings.title.set(nameField.getText());
			settings.portList = pathField.getText();
			settings.bodyText.set(valueArea.getText());
			settings.keyList = keyField.getText();
			settings.name = codeField.getText();
			// Line separators are removed from the description, so a two-line entry is stored as
			// one joined line with no space at the break.
			settings.description = descriptionArea.getText().replace(System.lineSeparator(), "");
			settings.comment = noteArea.getText();
			settings.notes = commentArea.getText();
			settings.matchEnabled = enabledBox.isSelected();
			settings.autoStart = flagBox.isSelected();
			settings.port = port;
			settings.timeout = timeout;
			// Closing comes after every value is stored.
			dialogStage.close();
		}
	}

	public final StudioSettings settings;
	public final TextField nameField, pathField, keyField, codeField, portField, heightField;
	public final TextArea valueArea, descriptionArea, noteArea, commentArea;
	public final Stage dialogStage;
	public final CheckBox enabledBox, flagBox;

	public SettingsConfirmHandler(StudioSettings settings, TextField nameField, TextField pathField, TextArea valueArea, TextField keyField, TextField codeField, TextArea descriptionArea, TextArea noteArea, TextArea commentArea, CheckBox enabledBox, CheckBox flagBox, TextField portField, TextField heightField, Stage dialogStage)
	{
		this.settings = settings;
		this.nameField = nameField;
		this.pathField = pathField;
		this.valueArea = valueArea;
		this.keyField = keyField;
		this.codeField = codeField;
		this.descriptionArea = descriptionArea;
		this.noteArea = noteArea;
		this.commentArea = commentArea;
		this.enabledBox = enabledBox;
		this.flagBox = flagBox;
		this.portField = portField;
		this.heightField = heightField;
		this.dialogStage = dialogStage;
	}
}
