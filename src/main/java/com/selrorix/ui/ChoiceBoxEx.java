/*
 * Extends the choice box so each instance gets the shared key handler and, mostly, a two-way
 * binding to an outside property. Every public constructor chains into one of the two private
 * ones, which register the key handler, and then adds the binding and converter. create instead
 * fills the box with entry keys and puts a lookup between those keys and the raw values the
 * outside property holds.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.Property;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.control.ChoiceBox;
import javafx.scene.input.KeyEvent;
import javafx.util.StringConverter;

public final class ChoiceBoxEx extends ChoiceBox
{
	/**
	 * One static handler object serves every box, and each constructor reads this field when
	 * registering, so replacing it affects only boxes built afterwards.
	 */
	public static EventHandler keyHandler = new KeyNavigationHandler();
	
	
	public ChoiceBoxEx(Property property, ObservableList collection, StringConverter converter)
	{
		this(collection);
		
		valueProperty().bindBidirectional(property);
		
		converterProperty().set(converter);
	}
	
	private ChoiceBoxEx(ObservableList collection) 
	{
		super(collection);
		
		this.addEventHandler(KeyEvent.ANY, keyHandler);
	}

	private ChoiceBoxEx() 
	{
		super();
		this.addEventHandler(KeyEvent.ANY, keyHandler);
	}

	public ChoiceBoxEx(Property prop, StringConverter converter) 
	{
		this();
		
		converterProperty().set(converter);
		valueProperty().bindBidirectional(prop);
	}
	
	public ChoiceBoxEx(Property prop, ObservableList values)
	{
		this(values);
		valueProperty().bindBidirectional(prop);
	}
	
	/**
	 * Wraps each item, plus a leading null entry, in an entry key and binds the property
	 * to the choice box through a two-way lookup between items and their keys.
	 */
	public static ChoiceBoxEx create( SharedProperty property, List items, StringConverter converter )
	{
		Map<EntryKey, Object> keyMap = new HashMap<EntryKey, Object>();
		Map<Object, EntryKey> valueMap = new HashMap<Object, EntryKey>();
		ObservableList list = FXCollections.observableArrayList();
		
		// The leading key wraps null so the box offers an empty choice, and both maps carry it so
		// a null property value selects that entry.
		EntryKey entryKey = new EntryKey(null);
		keyMap.put(entryKey, null);
		valueMap.put(null, entryKey);
		list.add(entryKey);
		
		for(Object value : items)
		{	
			entryKey = new EntryKey(value);
	
			keyMap.put(entryKey, value);
			// With a repeated item the later key replaces the earlier one in valueMap, while both
			// keys stay in the list.
			valueMap.put(value, entryKey);
			
			list.add(entryKey);
		}
		
		ConverterAdapter adapter = new ConverterAdapter(converter);

		SharedProperty prop = new SharedProperty();
		
		// The outer property is bound to a private SharedProperty rather than to the box, with
		// both maps handed to the lookup, so the box itself only ever holds entry keys.
		BindingUtil.bind(property, prop, new DualMapLookup(valueMap, keyMap));
		
		ChoiceBoxEx result = new ChoiceBoxEx(prop, list, adapter);
		
		return result;
	}

	public ChoiceBoxEx(Property prop, Object[] items,
			StringConverter converter) 
	{
		this(FXCollections.observableArrayList(CollectionUtils.listOf(items)));
		
		valueProperty().bindBidirectional(prop);
		converterProperty().set(converter);
	}
}
