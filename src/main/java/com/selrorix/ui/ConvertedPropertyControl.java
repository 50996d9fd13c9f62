/*
 * Base for a control that shows a JavaFX Property as text through a StringConverter and offers
 * choices from a list that each subclass supplies. Every public constructor first runs the private
 * no-argument constructor for styling, then bind stores the property and converter, sets the text
 * once and installs a change listener plus mouse press and click handlers; the click handler
 * receives the async flag. configure fills in the empty text, hint and action that createMenuItem
 * and the handlers read, so it should run before the menu is built.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.property.Property;
import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

public abstract class ConvertedPropertyControl extends ChangeTarget
{
	public MenuItem createMenuItem(ContextMenu menu)
	{
		// The entry always holds the emptyText label, and the hint button is added only when
		// showHint is set.
		VBox layout = new VBox(5);
		StyledMenuItem item = new StyledMenuItem(layout, false);
		layout.getChildren().add(new StyledLabel(emptyText));
		if (showHint)
		{
			layout.getChildren().add(new StyledButton(hint, new RunMenuHandler(this, menu)));
		}
		return item;
	}

	public void refresh()
	{
		// Reapplies the converter to the current value, for cases where the converter's output
		// changes while the property itself does not, which the change listener would not report.
		textProperty().set(converter.toString(property.getValue()));
	}	

	public Property property;
	public StringConverter converter;
	public String emptyText = "\u042d\u043b\u0435\u043c\u0435\u043d\u0442\u043e\u0432 \u043d\u0435\u0442";
	public boolean showHint = false;
	public String hint = "";
	public RunnableTask action = null;
	public boolean configured = false;

	@SuppressWarnings("unchecked")
	public ConvertedPropertyControl(Property property)
	{
		this();
		// The single-argument form builds a MappedStringConverter around this control and binds
		// without async.
		bind(property, new MappedStringConverter(this), false);
	}

	public ConvertedPropertyControl(Property property,  StringConverter converter, boolean async)
	{
		this();
		bind(property, converter, async);
	}

	public ConvertedPropertyControl(Property property,  StringConverter converter)
	{
		this(property, converter, false);
	}

	private ConvertedPropertyControl()
	{
		super(4, Side.BOTTOM, false);
		getStyleClass().addAll(new String[] {app.XorStringCodec.decode("")});
	}

	private void bind(Property property,  StringConverter converter, boolean async)
	{
		this.property = property;
		this.converter = converter;
		property.addListener(new TextConverterListener(this, converter));
		// The listener only reports later changes, so the text is set here once; without this the
		// control would start blank.
		textProperty().set(converter.toString(property.getValue()));
		setOnMousePressed(new PressHandler2(this));
		setOnMouseClicked(new ContextMenuHandler6(this, async, converter, property));
	}

	public void configure(String emptyText, boolean showHint, String hint, RunnableTask action)
	{
		configured = true;
		this.emptyText = emptyText;
		this.showHint = showHint;
		this.hint = hint;
		this.action = action;
	}

	/**
	 * Every value is accepted by default; subclasses can narrow this.
	 */
	public boolean accepts(Object value)
	{
		return true;
	}

	public void onSelected(Object value) {}

	public abstract List getItemList();
}
