/*
 * Extends an object property with a set of ValueSetter bindings that can be pushed the current
 * value or a new one, and it ignores sets that would not change the value. A FlagChangeListener
 * whose flag is true is called once on registration, with the current value as both old and new.
 */
package com.selrorix.ui;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class SharedProperty<T> extends SimpleObjectProperty<T> implements CompositeSource {
	public static int instanceCount = 0;

	private Set bindings;

	public void pushToBindings() {
		if (bindings != null) {
			for (Iterator i = bindings.iterator(); i.hasNext(); ) {
				ValueSetter setter = (ValueSetter) i.next();
				setter.set(get());
			}
		}
	}

	@Override
	public void set(Object object) {
		// A set with the identical reference is ignored. When the current value is a Number, an
		// equal value is ignored too, for example Integer 5 replacing Integer 5.
		if (object != get()) {
			if (get() instanceof Number && (get().equals(object))) {
				return;
			}
			super.set((T) object);
		}
	}

	/**
	 * Unlike pushToBindings, this sends the given value to the bindings even when set ignored it.
	 */
	public void setAndPropagate(Object value) {
		set(value);
		if (bindings != null) {
			for (Iterator i = bindings.iterator(); i.hasNext(); ) {
				ValueSetter setter = (ValueSetter) i.next();
				setter.set(value);
			}
		}
	}

	public void onChange(ObjectSink sink) {
		addListener((ChangeListener) (observable, oldValue, newValue) -> sink.accept(newValue));
	}

	public void fire(Object value) {
		setAndPropagate(value);
	}

	public boolean booleanValue() {
		return (Boolean) get();
	}

	public SharedProperty(T object) {

		super(object);
	}

	/**
	 * Only the no-argument constructor counts instances.
	 */
	public SharedProperty() {
		instanceCount++;
	}

	public void addBinding(ValueSetter targetProperty) {
		if (bindings == null) {
			bindings = new HashSet();
		}
		bindings.add(targetProperty);
	}

	@Override
	public synchronized void addListener(ChangeListener v) {
		super.addListener(v);
		if (v instanceof FlagChangeListener) {
			if (((FlagChangeListener) v).getFlag()) v.changed(SharedProperty.this, getValue(), getValue());
		}
	}
}
