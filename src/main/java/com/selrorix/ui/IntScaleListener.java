/*
 * On any change, writes the source property's integer value times scale, truncated, into the
 * target integer property.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class IntScaleListener extends FlagChangeListener<Integer> {
		public final IntegerValueProperty target;
		public final SharedProperty source;
		public final double scale;

		@Override
		public void changed(ObservableValue observable, Integer oldValue, Integer newValue) {
			// Reads the source directly rather than using newValue; e.g. a value of 7 with scale
			// 0.5 gives 3.
			target.set((int) (((Integer) source.getValue()).intValue() * scale));
		}

		public IntScaleListener(boolean flag, IntegerValueProperty integerProperty,
				SharedProperty fillRateProperty, double d) {
			super(flag);
			this.target = integerProperty;
			this.source = fillRateProperty;
			this.scale = d;
		} 
	}
