/*
 * Builds a ContextMenu from a set of options and attaches a click handler that shows the menu
 * beside a node on the given side; each item's action writes a value into a property. The
 * constructors differ only in what is written: the item itself, each Integer from a list, or the
 * zero-based position of a string or object option. The builder keeps no fields, and its handlers
 * receive it as their first argument.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.List;

import javafx.beans.property.Property;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.util.StringConverter;

public final class ContextMenuBuilder {
	/**
	 * Labels come from the converter, and each item stores its own element. The click handler goes
	 * on the pane, not on the node the menu is shown against.
	 */
	public <T> ContextMenuBuilder(Pane pane, Node node, Side side, Collection<T> items, Property selected, StringConverter<T> converter) {
		ContextMenu menu = new ContextMenu();
		int count = 0;
		for (T item : items) {
			MenuItem mi = new MenuItem(converter.toString(item));
			menu.getItems().add(mi);
			count++;
			mi.setOnAction(new PropertyValueSetter(this, selected, item));
		}
		pane.addEventHandler(MouseEvent.MOUSE_CLICKED, new NodeContextMenuHandler(this, menu, node, side));
	}

	public ContextMenuBuilder(Node node, Side side, Property property, StringConverter stringConverter, List<Integer> cycledList) {
		ContextMenu menu = new ContextMenu();
		// Each Integer is unboxed into option, so a null element in cycledList throws
		// NullPointerException.
		for (int option : cycledList) {
			MenuItem mi = new MenuItem(stringConverter.toString(option));
			menu.getItems().add(mi);
			mi.setOnAction(new SetValueOnAction(this, property, option));
		}
		node.addEventHandler(MouseEvent.MOUSE_CLICKED, new MenuToggleHandler(this, menu, node, side));
	}

	public ContextMenuBuilder(final Node node, final Side side, final Property property, String... options) {
		ContextMenu menu = new ContextMenu();
		int count = 0;
		for (String option : options) {
			// value captures the position before count is incremented, so the first option writes
			// 0, the second 1, and so on.
			final int value = count;
			final MenuItem mi = new MenuItem(option);
			menu.getItems().add(mi);
			count++;
			mi.setOnAction(new IntValueSetHandler(this, property, value));
		}
		node.addEventHandler(MouseEvent.MOUSE_CLICKED, new ContextMenuToggler(this, menu, node, side));
	}

	public ContextMenuBuilder(final Node node, final Side side, Collection options, final Property property) {
		ContextMenu menu = new ContextMenu();
		int count = 0;
		for (Object option : options) {
			final int value = count;
			// Labels use toString, so a null option throws NullPointerException. As in the string
			// constructor, the value written is the index, not the option.
			MenuItem mi = new MenuItem(option.toString());
			menu.getItems().add(mi);
			count++;
			mi.setOnAction(new SetValueHandler(this, property, value));
		}
		node.addEventHandler(MouseEvent.MOUSE_CLICKED, new MenuToggleHandler2(this, menu, node, side));
	}

}
