/*
 * Adapts a drag-driven control to a ValueSlider. The constructor passes every drag setting to
 * DragValueControl, and value updates, drag start and drag end are forwarded to the slider as
 * setValue, reset and release.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.Node;

final public class ControlBinding extends DragValueControl {
	public final ValueSlider slider;

	public ControlBinding(final ValueSlider slider, final Node handleNode, final boolean showThumb, final Property amountProperty, final boolean gestureEnabled, final Number step, final Number growth, final Number offset, final Number sensitivityScale) {
		super(handleNode, showThumb, amountProperty, gestureEnabled, step, growth, offset, sensitivityScale);
		this.slider = slider;
	}

	@Override
	public void setValue(final double it) {
		this.slider.setValue(it);
	}

	@Override
	public void onDragEnd() {
		this.slider.release();
	}

	@Override
	public void onDragStart() {
		this.slider.reset();
	}
}
