/*
 * On each bounds change, handles height and then width separately. For each, it computes a scale
 * factor from SliderPair helpers evaluated at the old and new size, multiplies the slider's
 * current value by it, and writes the result back clamped to 0..1.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;

/**
 * Maintains the relative position of the selection even when the size of the
 * window is changed
 */
public final class SliderBoundsListener implements ChangeListener<Bounds> {
	public final SliderPair sliders;

	public SliderBoundsListener(SliderPair sliders) {
		this.sliders = sliders;
	}

	@Override
	public void changed(ObservableValue<? extends Bounds> observable, Bounds oldValue, Bounds newValue) {
		update(observable, oldValue, newValue);
	}

	public void update(ObservableValue<? extends Bounds> observable, Bounds oldValue, Bounds newValue) {
		double oldHeight = oldValue.getHeight();
		double heightDiff = newValue.getHeight();
		// The vertical slider is left alone when the old height is zero or negative, as on first
		// layout, or when the height is unchanged.
		if (oldHeight > 0 && oldHeight != heightDiff) {
			double hscale = SliderPair.verticalRatio(sliders, SliderPair.yOrigin(sliders) - (SliderPair.yRange(sliders) / (sliders.vSlider.getMax() - sliders.vSlider.getMin())) * (oldHeight - SliderPair.yPadding(sliders)));
			hscale /= SliderPair.verticalDivisor(sliders, SliderPair.yCurrentOrigin(sliders) - (SliderPair.yRange(sliders) / (sliders.vSlider.getMax() - sliders.vSlider.getMin())) * (heightDiff - SliderPair.yPadding(sliders)));
			hscale *= sliders.vSlider.getValue();
			// A value below 0 becomes 0 and one above 1 becomes 1; for example, 1.3 sets 1.0. A
			// result of exactly 1.0 matches no branch and leaves the slider as it was.
			if (hscale < 0.0) sliders.vSlider.setValue(0.0);
			else if (hscale < 1.0) sliders.vSlider.setValue(hscale);
			else if (hscale > 1.0) sliders.vSlider.setValue(1.0);
		}
		double oldWidth = oldValue.getWidth();
		double widthDiff = newValue.getWidth();
		if (oldWidth > 0 && oldWidth != widthDiff) {
			// Applies the same calculation to the horizontal slider, using the x helpers.
			double wScale = SliderPair.horizontalRatio(sliders, SliderPair.xOrigin(sliders) - (SliderPair.xRange(sliders) / (sliders.hSlider.getMax() - sliders.hSlider.getMin())) * (oldWidth - SliderPair.xPadding(sliders)));
			wScale /= SliderPair.horizontalDivisor(sliders, SliderPair.xCurrentOrigin(sliders) - (SliderPair.xRange(sliders) / (sliders.hSlider.getMax() - sliders.hSlider.getMin())) * (widthDiff - SliderPair.xPadding(sliders)));
			wScale *= sliders.hSlider.getValue();
			if (wScale < 0.0) sliders.hSlider.setValue(0.0);
			else if (wScale < 1.0) sliders.hSlider.setValue(wScale);
			else if (wScale > 1.0) sliders.hSlider.setValue(1.0);
		}
	}
}
