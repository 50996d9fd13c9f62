/*
 * Timeline ruler control whose range model follows the panel width, with drawing handed to a ruler
 * painter layer and mouse input to a slider mouse handler. The constructor wires these together.
 * The public shared properties hold the state that those helpers and outside code read and write.
 */
package com.selrorix.ui;

import javafx.scene.input.MouseEvent;

public final class ControlPanel extends LayeredPane {
	private final SharedProperty hoverState;
	public final SharedProperty<Integer> columnWidth = new SharedProperty<Integer>(0);
	public final SharedProperty<Integer> scrollOffset = new SharedProperty<Integer>(0);
	public final SharedProperty rowHeight = new SharedProperty<Integer>(0);
	public final RangeValue model;
	public ValueSetter zoomLevel;
	public ValueSupplier visible;
	public ValueSetter hoverPoint;
	public ValueSetter selectedItem;
	public ValueSetter scale = new SharedProperty<Integer>(0);
	public ValueSupplier<Integer> layout;
	public Lifecycle activeTarget = null;
	// the view the ruler belongs to, the snapping settings and the zoom it follows
	public ViewContext viewContext;
	public SharedProperty snapEnabled, snapSize;
	public final ZoomModel zoom = new ZoomModel();

	/**
	 * Static accessor for the private hover flag, which the constructor also passes to the painter
	 * layer.
	 */
	public static SharedProperty getHoverState(final ControlPanel panel) {
		return panel.hoverState;
	}

	public ControlPanel() {
		hoverPoint = new SharedProperty<Integer>(0);
		hoverState = new SharedProperty<Boolean>();
		selectedItem = new SharedProperty<Integer>();
		zoomLevel = new SharedProperty<Integer>();
		visible = new SharedProperty<Boolean>(false);

		model = new RangeValue();
		layout = new ZoomStepProvider(model);

		// The model's value is the panel's own width property, so resizing the panel changes the
		// model.
		model.valueProperty = widthProperty();

		// The visible span starts at 1728 units out of a maximum of 3072.
		model.rangeProperty.setSpan(1728);
		model.rangeProperty.setMax(3072);

		final TimelineRulerPainter rulerPainter = new TimelineRulerPainter(this);
		// The painter is registered together with the bounds, scroll offset, column width and
		// hover properties passed after it.
		createLayer(rulerPainter,
				model.rangeProperty.bounds,
				scrollOffset,
				columnWidth,
				hoverProperty(),
				hoverState);

		SliderMouseHandler sliderMouseDecoder = new SliderMouseHandler(this);

		// The handler is registered for MouseEvent.ANY, so it sees presses, drags, moves and exits
		// alike.
		addEventHandler(MouseEvent.ANY, sliderMouseDecoder);
	}
}
