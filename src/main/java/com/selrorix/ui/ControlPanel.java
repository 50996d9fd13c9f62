package com.selrorix.ui;

import javafx.scene.input.MouseEvent;

public final class ControlPanel extends LayeredPane {
	private final SharedProperty hoverState;
	public final SharedProperty columnWidth = new SharedProperty<Integer>(0);
	public final SharedProperty scrollOffset = new SharedProperty<Integer>(0);
	public final SharedProperty rowHeight = new SharedProperty<Integer>(0);
	public final RangeValue model;
	public ValueSetter zoomLevel;
	public ValueSupplier visible;
	public ValueSetter hoverPoint;
	public ValueSetter selectedItem;
	public ValueSetter scale = new SharedProperty<Integer>(0);
	public ValueSupplier layout;
	public Lifecycle activeTarget = null;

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

		model.valueProperty = widthProperty();

		model.rangeProperty.setMaximum(1728);
		model.rangeProperty.setMinimum(3072);

		final TimelineRulerPainter rulerPainter = new TimelineRulerPainter(this);
		createLayer(rulerPainter,
				model.rangeProperty.bounds,
				scrollOffset,
				columnWidth,
				hoverProperty(),
				hoverState);

		SliderMouseHandler sliderMouseDecoder = new SliderMouseHandler(this);

		addEventHandler(MouseEvent.ANY, sliderMouseDecoder);
	}
}
