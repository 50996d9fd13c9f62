/*
 * Pushes every numeric change into a DerivedDoubleProperty as a double, and writes only when the
 * stored value differs, so feedback between linked properties stops.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class DoubleSyncListener2 implements ChangeListener<Number>
	{
		public final DerivedDoubleProperty target;
		
		public void update(ObservableValue<? extends Number> observable, Number oldValue, Number value)
		{
			// The value is widened with doubleValue, e.g. Long 7 becomes 7.0, before the
			// comparison.
			if (((Double)target.get()).doubleValue()!=value.doubleValue()) 
				target.set(value.doubleValue());
			
		}
		
		public DoubleSyncListener2(DerivedDoubleProperty property)
		{
			target=property;
		}

		public @Override void changed(ObservableValue<? extends Number> node, Number o, Number v)
		{
	
			update(node,o,v);
		}
	}
