/*
 * A timeline pane built on LayeredPane that holds its sequence state in shared properties, a
 * marker list and an observable set of selected items. The constructor ties the range state to the
 * pane width, adds one TimelineRuler layer that redraws when the position, scale, range bounds,
 * hover flag, hover value or selection changes, and installs a drag handler for all mouse events.
 */
package com.selrorix.ui;

import com.sun.javafx.collections.ObservableSetWrapper;

import javafx.beans.property.Property;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.scene.input.MouseEvent;

import javolution.util.FastSet;

public final class SequencePane extends LayeredPane {

	/**
	 * Reachable only through hoverValueProperty, and it is one of the ruler layer's redraw
	 * triggers.
	 */
	private final SharedProperty selection = new SharedProperty();

	public final SharedProperty tracks = new SharedProperty(new SequenceTrack());

	public final RangeValue state = new RangeValue();

	public Property<Number> position = new SharedProperty(0.0d);

	/**
	 * Built over the same state object that the ruler and drag handler use.
	 */
	public ValueSupplier<Integer> fileProvider = new ZoomStepProvider(state);

	public Property<Number> scale = new SharedProperty(0.0d);
	
	public ValueSetter listener;
	public Lifecycle lifecycle = null;

	public final SharedProperty verticalOffset = new SharedProperty(0.0d);

	public final ObservableList markers = FXCollections.observableArrayList();

	public PanelController2 pianoRoll;

	public SharedProperty snapping;
	
	public final ObservableSet selectedItems = new ObservableSetWrapper(new FastSet());

	public static SharedProperty hoverValueProperty(SequencePane pane) {
		return pane.selection;
	}

	public SequencePane() {
		((RangeValue)state).valueProperty = widthProperty();
		createLayer(new TimelineRuler(this),
				position, scale, ((RangeValue)state).bounds.value, ((RangeValue)state).bounds.scale,
				hoverProperty(), selection, selectedItems);
		// MouseEvent.ANY sends presses, drags, releases and moves alike to the one drag handler.
		addEventHandler(MouseEvent.ANY, createDragHandler());
	}

	private AbstractMouseDragHandler createDragHandler() {
		AbstractMouseDragHandler dragHandler = new TimelineDragHandler(this, this, state, RangeValue.createDefault());
		return dragHandler;
	}

}
