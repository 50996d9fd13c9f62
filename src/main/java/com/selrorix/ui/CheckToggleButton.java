/*
 * Toggle button whose selected state can be tied to outside state in several ways: by
 * bidirectional binding, by click handlers that change a property together with listeners that
 * copy it back, or by whether a value is in a list. Most constructors chain to the no-argument
 * one, which installs a default click handler. The two that take only a Property, or text and a
 * Property, call super and install their own click handler instead.
 */
package com.selrorix.ui;

import javafx.beans.property.ObjectPropertyBase;
import javafx.beans.property.Property;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.paint.Color;
import javafx.scene.shape.Shape;
import javafx.scene.text.Text;

public final class CheckToggleButton extends ToggleButton {
	
	public CheckToggleButton(String text1, String text2, int translateX1,
			int translatex2, ButtonStyle feature1, ShapeKind feature2,
			Property selected) {
		this(text1, text2, translateX1, translatex2, feature1, feature2);
		selectedProperty().bindBidirectional(selected);
	}

	/**
	 * Builds the graphic as the union of two text shapes, the second moved 11 units down, with
	 * each moved sideways by its own offset. The union is one Shape, so the style chosen by
	 * feature2 applies to both lines at once.
	 */
	public CheckToggleButton(String text1, String text2, int translateX1,
			int translatex2, ButtonStyle feature1, ShapeKind feature2) {
		this();
		Text textShape1 = new Text(text1);
		Text textShape2 = new Text(text2);
		textShape2.setTranslateY(11);
		textShape1.setTranslateX(translateX1);
		textShape2.setTranslateX(translatex2);
		textShape1.setStyle(ToggleStrings.decode(""));
		textShape2.setStyle(ToggleStyleStrings.decode((Object) ""));
		Shape shape = Shape.union(textShape1, textShape2);
		// A shape kind other than SOLID or OUTLINE leaves the union without an extra class or
		// inline style.
		if (feature2 == ShapeKind.SOLID) {
			shape.getStyleClass().addAll(ToggleStrings.decode(""));
			shape.setStyle(ToggleStyleStrings.decode((Object) ""));
		} else if (feature2 == ShapeKind.OUTLINE) {
			shape.getStyleClass().addAll(ToggleStrings.decode(""));
			shape.setStyle(ToggleStyleStrings.decode((Object) ""));

		}
		setGraphic(shape);
		getStyleClass().addAll(ToggleStrings.decode(""));
		applyStyle(feature1);
	}

	/**
	 * The label style is built once and passed to LabelStyleListener so it can be rebuilt on later
	 * changes. A listener added here does not run for the current value, so the initial style is
	 * set just below.
	 */
	public CheckToggleButton(IconSource icon, int size, Color color,
			ObjectPropertyBase property) {
		this();
		Label label = new Label(icon.getGlyph() + "");
		label.setTextFill(color);
		String style = ToggleStrings.decode("") + Fonts.emptyText
				+ ToggleStyleStrings.decode((Object) "") + size + ToggleStrings.decode("");
		label.setStyle(style);
		setGraphic(label);
		property.addListener(new LabelStyleListener(this, property, label,
				style, color));
		// The property must hold a non-null Boolean. When it is false, the color's red, green and
		// blue parts are scaled from 0–1 to 0–255 and appended as doubles; for example, a red of
		// 0.5 becomes 127.5.
		if (!(Boolean) property.get()) {
			label.setStyle(style + ToggleStyleStrings.decode((Object) "") + color.getRed()
					* 255 + ToggleStrings.decode("") + color.getGreen() * 255
					+ ToggleStyleStrings.decode((Object) "") + color.getBlue() * 255
					+ ToggleStrings.decode(""));
		} else {
			label.setStyle(style + ToggleStyleStrings.decode((Object) ""));
		}
		// Bidirectional binding first copies the property's value into the button, so both start
		// out equal.
		selectedProperty().bindBidirectional(property);
	}

	/**
	 * setOnMouseClicked replaces the default handler installed by this() with ToggleHandler and
	 * the setter, and the listener keeps the button in step when the binding changes elsewhere.
	 */
	public CheckToggleButton(String text, ObjectPropertyBase binding,
			ValueSetter setter) {
		this();
		setText(text);
		setOnMouseClicked(new ToggleHandler(this, binding, setter));
		setSelected((Boolean) binding.get());
		binding.addListener(new CheckSyncListener(this, true));
	}

	public CheckToggleButton(String text, ObjectPropertyBase property) {
		this();
		setText(text);
		selectedProperty().bindBidirectional(property);
	}

	/**
	 * Calls super rather than this(), so no default click handler is installed; the value must
	 * hold a Boolean because it is cast and unboxed.
	 */
	public CheckToggleButton(Property value) {
		super();
		setOnMouseClicked(new ToggleOnClick(this, value));
		setSelected((Boolean) value.getValue());
		value.addListener(new SelectedBindingListener(this, true));
	}

	public CheckToggleButton(String text, ObservableList items, Object value,
			boolean removeOnFalse) {
		this();
		setText(text);
		// The button is selected when membership differs from removeOnFalse: with removeOnFalse
		// false it is selected when the value is present, and with true when it is absent. It is
		// set before the toggler is added, so this first assignment does not touch the list.
		selectedProperty().setValue(!(items.contains(value) == removeOnFalse));
		selectedProperty().addListener(
				new BooleanItemToggler(this, removeOnFalse, items, value));
	}

	/**
	 * Like the Property-only constructor, this calls super and sets its own click handler instead
	 * of the default one.
	 */
	public CheckToggleButton(String text, Property value) {
		super();
		setOnMouseClicked(new ToggleValueHandler(this, value));
		setText(text);
		setSelected((Boolean) value.getValue());
		value.addListener(new ToggleSyncListener(this, true));
	}

	/**
	 * Constructors that need different click behaviour replace this handler afterwards through
	 * setOnMouseClicked.
	 */
	public CheckToggleButton() {
		setOnMouseClicked(new ToggleClickHandler(this));

	}

	// Selection is driven by the mouse handlers, so the default toggling is suppressed.
	@Override
	public void fire() {
	}

	/**
	 * Each listed ButtonStyle adds its own style class, and FILLED also sets an inline style; null
	 * or any other style adds nothing.
	 */
	public void applyStyle(ButtonStyle feature1) {
		if (feature1 == ButtonStyle.PLAIN) {
			getStyleClass().addAll(ToggleStrings.decode(""));
		}
		if (feature1 == ButtonStyle.OUTLINED) {
			getStyleClass().addAll(ToggleStyleStrings.decode((Object) ""));
		}
		if (feature1 == ButtonStyle.FILLED) {
			getStyleClass().addAll(ToggleStrings.decode(""));
			setStyle(ToggleStyleStrings.decode((Object) ""));

		}
	}

}
