/*
 * Keeps a value and a text property in step with the node under the pointer. The bind methods
 * attach enter and exit handlers to a node, and the set and apply methods push strings into the
 * properties given to bindProperties, which must be called before any of them.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.Property;
import javafx.event.EventHandler;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public final class HoverValueBinder
{
	public List hovered = new ArrayList();
	
	public ObservableList items;
	
	/**
	 * The last value stored; restoreValue writes it back into valueProperty.
	 */
	public String value = "";
	public Property textProperty;
	public Property valueProperty;
	public boolean hovering = false;
	public Pane pane;
	
	// stores the value and only pushes value and text where they differ from the bound properties
	private void applyValues(String value, String text)
	{
		this.value = value;
		
		// Both comparisons call equals on the argument, so a null value or text throws a
		// NullPointerException; an equal string causes no write and so no change event.
		if(!value.equals(valueProperty.getValue()))
		{
			valueProperty.setValue(value);
		}
		
		if(!text.equals(textProperty.getValue()))
		{
			textProperty.setValue(text);
		}
	}
	
	public void setValues( String value, String text )
	{
		this.value = value;
		valueProperty.setValue(value);
		textProperty.setValue(text);
		
		// An explicit set also empties the hovered list.
		hovered.clear();
	}
	
	public void bindSupplier(Node target, ValueSupplier action, String value2)
	{
		// The holder is created first so the enter and exit handlers share it, and its handler
		// field is filled before either is registered.
		HandlerHolder holder = new HandlerHolder(this, target);
		
		holder.handler = new MouseSelectHandler(this, holder, target, action, value2);
		
		target.addEventHandler(MouseEvent.MOUSE_ENTERED, holder.handler);
		target.addEventHandler(MouseEvent.MOUSE_EXITED, new ListRemoveHandler(this, holder));
	}
	
	public void restoreValue()
	{
		valueProperty.setValue(value);
	}

	public void showInfo( String value, String text )
	{
		setValues(value, text);
	}

	public void refreshView()
	{
		restoreValue();
	}
	
	public void bindStrings( Node node, String value, String label )
	{
		HandlerHolder holder = new HandlerHolder(this, node);
		
		holder.handler = new AddItemHandler3(this, holder, value, label);
		
		node.addEventHandler(MouseEvent.MOUSE_ENTERED, holder.handler);
		node.addEventHandler(MouseEvent.MOUSE_EXITED, new ListRemoveHandler2(this, holder));
	}
		
	public void bind( Node node, String value, String label )
	{
		bindStrings(node, value, label);
	}

	public void bind( Node node, EventHandler<MouseEvent> action, String label )
	{
		// This variant stores the text from getLabelText as the value and also registers the given
		// action for clicks.
		bindStrings(node, getLabelText(), label);
		node.addEventHandler(MouseEvent.MOUSE_CLICKED, action);
	}

	public void bindHover( Node node, String value, String label )
	{
		bindStrings(node, value, label);
	}

	public void applyValues( Node node, String value, String label )
	{
		bindStrings(node, value, label);
	}

	public void bindProperties( Property value, Property text )
	{
		this.valueProperty = value;
		this.textProperty = text;
	}
	
	public static void updateValues(HoverValueBinder binder, String value, String text)
	{
		binder.applyValues(value, text);
	}
	
	public ObservableList getItems()
	{
		return items;
	}
	
	public static String getLabelText()
	{
		return HoverLabels.unscramble("");
	}
	
	public void setTextValue(String v, Pane pane) 
	{
		valueProperty.setValue(v);
	}

}
