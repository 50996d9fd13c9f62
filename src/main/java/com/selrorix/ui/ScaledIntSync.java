/*
 * Change listener that ignores the event's values and recomputes the target as the source's
 * current value times factor.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ScaledIntSync extends FlagChangeListener<Integer>
	{
		public final IntegerValueProperty target;
		public final SharedProperty source;
		public final int factor;

		public void update(ObservableValue<? extends Integer> value2, Integer oldv, Integer newv)
		{
			// Reads the source directly: source 4 with factor 3 sets target to 12. The int product
			// wraps on overflow.
			int scaled=((Integer)source.getValue()).intValue()*factor;
			// Written on every change, even when the product is unchanged.
			target.set(scaled);
		}

		@Override
		public void changed(ObservableValue<? extends Integer> value2, Integer oldv, Integer newv)
		{
			update(value2,oldv,newv);
		}

		public ScaledIntSync(boolean flag, IntegerValueProperty target, SharedProperty source,int factor)
		{
			super(flag);
			this.target = target;
			this.source=source;
			this.factor=factor;
		}
	}
