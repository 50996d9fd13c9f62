/*
 * Mirrors a boolean change into a float property as 1 or 0, writing only when the float differs so
 * no redundant change event fires back.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class BoolToFloatListener extends FlagChangeListener<Boolean>
	{
		public final FloatMirror target;

		public BoolToFloatListener(boolean flag, FloatMirror target)
		{
			super(flag);
			this.target=target;
		}

		public void update(ObservableValue<? extends Boolean> value2, Boolean oldv, Boolean newv)
		{
			// true maps to 1.0f and false to 0.0f; a null newv would throw on unboxing.
			float f=newv?1:0;
			if (((Float)target.get()).floatValue()!=f)
			
				target.set(f);
		}

		@Override
		public void changed(ObservableValue<? extends Boolean> value2, Boolean oldv, Boolean newv)
		{
			update(value2,oldv,newv);
		}
	}
