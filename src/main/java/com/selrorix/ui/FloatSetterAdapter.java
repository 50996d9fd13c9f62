/*
 * Adapts the untyped ValueSetter.set to ParameterControl.setFromNumber by casting to Float, so any
 * other type fails with ClassCastException.
 */
package com.selrorix.ui;

public final class FloatSetterAdapter implements ValueSetter {
	public final ParameterControl control;
	public FloatSetterAdapter(ParameterControl v) {
		
		this.control = v;
	}
	
	public void apply(Float value) {
		
		  this.control.setFromNumber(value);
	}

	@Override
	public void set(Object value) {
		
		this.apply((Float) value);
		
	}
	
}
