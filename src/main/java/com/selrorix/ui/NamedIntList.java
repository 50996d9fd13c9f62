/*
 * Binds an observable list of shared integer properties to one XML element. Loading parses an
 * attribute's integer list into new properties and replaces the list contents. Saving joins the
 * current property values back into an attribute. xmlName supplies the element name given at
 * construction.
 */
package com.selrorix.ui;

import java.util.LinkedList;
import java.util.List;

import javafx.collections.ObservableList;

import org.jdom2.Element;

public final class NamedIntList implements XmlSerializable2 {
	//////////////////////////////////////////
	// Public
	//
	@Override
	public void loadFromElement(final Element el) {
		final List<Integer> ints = CollectionUtils.parseIntList(el.getAttributeValue(DragValueControl.decode("")));
		final List<SharedProperty> props = new LinkedList<>();
		for(Integer i: ints) {
			props.add(new SharedProperty(i));
		}
		
		// setAll replaces the whole contents as one change, so observers see a single update
		// rather than a clear followed by many adds.
		items.setAll(props);
	}


	@Override
	public Element createElement(final String elementName) {
		final Element container = new Element(elementName);
		final List<Integer> ints = new LinkedList<>();
		for(SharedProperty p: items) {
			// Each property value is cast to Integer, so a value of any other type makes saving
			// throw ClassCastException.
			ints.add((Integer)p.get());
		}
		container.setAttribute(ItemPickerView.decode(""), 
				CollectionUtils.joinWithSeparator(ints, DragValueControl.decode("")));
		return container;
	}
	
	
	@Override
	public String xmlName() {
		return name;
	}

	//////////////////////////////////////////
	// Internals
	//
	public NamedIntList(ObservableList items, String name) {
		this.items = items;
		this.name = name;
	}
	public ObservableList<SharedProperty> items;
	public String name;
}
