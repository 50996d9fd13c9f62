/*
 * Layered pane that draws a selection layer over a track's events, keeping the selected items in
 * an observable set and mapping values to positions through a range. A velocity drag tool receives
 * every mouse event on the pane.
 */
package com.selrorix.ui;

import com.sun.javafx.collections.ObservableSetWrapper;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.scene.input.MouseEvent;

import javolution.util.FastSet;

public final class SelectablePane extends LayeredPane {

	public final ObservableSet selectedItems;

	public final RangeValue layoutState = new RangeValue();

	public final SharedProperty itemsProperty = new SharedProperty(new SequenceTrack());

	public SelectablePane() {
		selectedItems = new ObservableSetWrapper(new FastSet());
		valueSupplier = new ZoomStepProvider(layoutState);
		// Sets the range's value property to the pane's own width property.
		layoutState.valueProperty = widthProperty();

		// The lambda reads events from whichever track itemsProperty currently holds, with
		// itemsProperty passed as the dependency.
		createLayer(new SelectionLayer(this), selectedItems, new ObservableBinding2(
		        () -> ((SequenceTrack) itemsProperty.get()).events,
		        itemsProperty), layoutState.range.value,
			        layoutState.range.scale, hoverProperty());

		VelocityDragTool hw = new VelocityDragTool(this, this, layoutState,
		        RangeValue.create()); 
		addEventHandler(MouseEvent.ANY, hw);

	}

	public ValueSupplier valueSupplier;
	public ValueSupplier labelSupplier;
	public ValueSetter onEdit;

	public final ObservableList markers = FXCollections.observableArrayList();

	public SharedProperty snapping;
}
