/*
 * Copies each new numeric value into a DerivedDoubleProperty, skipping the write when the target
 * already holds that double, which keeps two-way listeners from looping.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class DoubleFeedbackListener implements ChangeListener<Number>
	{
		public final DerivedDoubleProperty target;
		
		public void update(ObservableValue<? extends Number> observable, Number oldValue, Number value)
		{
			// Compared as primitive doubles, so an Integer 3 and a stored Double 3.0 count as
			// equal.
			if (((Double)target.get()).doubleValue()!=value.doubleValue()) 
				target.set(value.doubleValue());
			
		}
		
		public DoubleFeedbackListener(DerivedDoubleProperty property)
		{
			target=property;
		}

		public @Override void changed(ObservableValue<? extends Number> node, Number o, Number v)
		{
	
			update(node,o,v);
		}
	}
