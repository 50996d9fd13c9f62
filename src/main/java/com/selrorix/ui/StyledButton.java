/*
 * Button with constructors for plain text, a click handler or a RunnableTask, a shared text
 * property, an icon glyph label with size, colour and tooltip options, and a context menu opener.
 * Every click action is set through setOnMouseClicked, so it runs on mouse clicks, not on keyboard
 * firing. Icon labels get a style string joined from fixed pieces, Fonts.emptyText and the size.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.paint.Color;
import javafx.scene.shape.Shape;

public final class StyledButton extends Button {

	private Shape shape;

	public StyledButton(SharedProperty property) {
		super();
		// Only the binder's constructor matters here; the object itself is not stored.
		new PseudoClassBinder(this, property);
	}

	public StyledButton(String text) {
		super(text);
	}

	public StyledButton(String text, EventHandler value) {
		super(text);
		setOnMouseClicked(value);
	}

	public StyledButton(String text, int height, EventHandler value) {
		super(text);
		setOnMouseClicked(value);
		setPrefHeight(height);
	}

	public StyledButton(String text, RunnableTask value) {
		super(text);
		setOnMouseClicked(new MouseRunHandler(this, value));
	}

	public StyledButton(SharedProperty prop, EventHandler value) {
		super();
		// Bidirectional binding first copies the shared property's value into the button text.
		textProperty().bindBidirectional(prop);
		setOnMouseClicked(value);
	}

	public StyledButton(IconSource icon, int size) {
		super();
		Label label = new Label(icon.getGlyph() + "");
		label.setStyle(ButtonStyleStrings.decode(""));
		// The size is appended as a bare integer; for example, 16 ends the string with 16.
		label.setStyle(ButtonStrings.decode("") + Fonts.emptyText
				+ ButtonStyleStrings.decode("") + size);
		setGraphic(label);
	}

	public StyledButton(IconSource icon, int size,
			EventHandler value) {
		super();
		Label label = new Label(icon.getGlyph() + "");
		label.setStyle(ButtonStrings.decode(""));
		label.setStyle(ButtonStyleStrings.decode("") + Fonts.emptyText
				+ ButtonStrings.decode("") + size);
		setGraphic(label);
		setOnMouseClicked(value);
	}

	public StyledButton(IconSource icon, int size, Color color,
			EventHandler handler) {
		super();
		Label label = new Label(icon.getGlyph() + "");
		label.setTextFill(color);
		label.setStyle(ButtonStrings.decode("") + Fonts.emptyText
				+ ButtonStyleStrings.decode("") + size);
		setGraphic(label);
		setOnMouseClicked(handler);
	}

	public StyledButton(IconSource icon, int size, Color color,
			String tooltipText, EventHandler handler) {
		super();
		// The tooltip is set before the graphic, and its text is shown as given.
		setTooltip(new Tooltip(tooltipText));
		Label label = new Label(icon.getGlyph() + "");
		label.setTextFill(color);
		label.setStyle(ButtonStrings.decode("") + Fonts.emptyText
				+ ButtonStyleStrings.decode("") + size);
		setGraphic(label);
		setOnMouseClicked(handler);
	}

	public StyledButton(String text, Side anchor,
			ValueSupplier menu) {
		super(text);
		// Like the binder, the opener is built for what its constructor does and is not stored.
		new ContextMenuOpener(this, anchor, menu);
	}

	/**
	 * Classes are only added here, never removed; a state other than ACTIVE or INACTIVE adds
	 * nothing.
	 */
	public void updateStyleClass(StyleState state) {
		if (state == StyleState.ACTIVE) {
			getStyleClass().addAll(ButtonStyleStrings.decode(""));
		}
		if (state == StyleState.INACTIVE) {
			getStyleClass().addAll(ButtonStrings.decode(""));
		}
	}
}
