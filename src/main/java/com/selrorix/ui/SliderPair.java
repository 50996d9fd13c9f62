/*
 * Border pane that puts a content region in the centre, a horizontal scroll bar below it and a
 * vertical one on the right, each ranging from 0 to 1. Static helpers read the content's preferred
 * and current sizes, the bars' ranges and the room that insets and bars take, and they clamp
 * visible fractions.
 */
package com.selrorix.ui;

import javafx.geometry.Orientation;
import javafx.scene.control.ScrollBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Region;

public final class SliderPair extends BorderPane {
	public final Region content;
	public final ScrollBar hSlider = new ScrollBar();
	public final ScrollBar vSlider = new ScrollBar();

	public SliderPair(Region content) {
		this.content = content;
		hSlider.setMin(0.0);
		hSlider.setMax(1.0);
		vSlider.setMin(0.0);
		vSlider.setMax(1.0);
		vSlider.setOrientation(Orientation.VERTICAL);
		setCenter(content);
		setBottom(hSlider);
		setRight(vSlider);
		// SliderBoundsListener is notified on every change of the pane's layout bounds.
		layoutBoundsProperty().addListener(new SliderBoundsListener(this));
	}

	public static double xOrigin(SliderPair pair) {
		// Passing -1 asks for the preferred width with no height constraint.
		return pair.content.prefWidth(-1);
	}

	public static double xCurrentOrigin(SliderPair pair) {
		return pair.content.getWidth();
	}

	public static double xRange(SliderPair pair) {
		return pair.hSlider.getMax() - pair.hSlider.getMin();
	}

	public static double xPadding(SliderPair pair) {
		// Horizontal room the content cannot use: both side insets plus the vertical bar's width.
		return pair.getInsets().getLeft() + pair.getInsets().getRight() + pair.vSlider.getWidth();
	}

	public static double horizontalRatio(SliderPair pair, double visible) {
		// Floors the value at 0, so -0.2 gives 0 and 0.7 stays 0.7; there is no upper bound.
		return Math.max(0.0, visible);
	}

	public static double horizontalDivisor(SliderPair pair, double visible) {
		// Floors the value at 1, so using the result as a divisor never divides by zero: 0.3 gives
		// 1.0 and 2.5 stays 2.5.
		return Math.max(1.0, visible);
	}

	public static double yOrigin(SliderPair pair) {
		return pair.content.prefHeight(-1);
	}

	public static double yCurrentOrigin(SliderPair pair) {
		return pair.content.getHeight();
	}

	public static double yRange(SliderPair pair) {
		return pair.vSlider.getMax() - pair.vSlider.getMin();
	}

	public static double yPadding(SliderPair pair) {
		return pair.getInsets().getTop() + pair.getInsets().getBottom() + pair.hSlider.getHeight();
	}

	public static double verticalRatio(SliderPair pair, double visible) {
		return Math.max(0.0, visible);
	}

	public static double verticalDivisor(SliderPair pair, double visible) {
		return Math.max(1.0, visible);
	}
}
