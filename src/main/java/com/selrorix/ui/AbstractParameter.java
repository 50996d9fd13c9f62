/*
 * Abstract parameter base: subclasses supply open/toggle state, update, commit, flush and a JavaFX
 * property, while this class holds previous and current values and creates input and output
 * DeferredObservables.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public abstract class AbstractParameter extends ItemRegistry {
	/**
	 * Both values start at -1 until a subclass stores a real value.
	 */
	public double previousValue=-1;
	public double currentValue=-1;
	public abstract boolean isOpen();
	public abstract void toggle();
	public abstract void update();
	public abstract void commit();
	public abstract void flush();
	public abstract Property getProperty();
	public DeferredObservable inputValue;
    public DeferredObservable outputValue;
	public AbstractParameter() {
		this.inputValue = new DeferredObservable();
		this.outputValue = new DeferredObservable();
	}
}
