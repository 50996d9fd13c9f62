/*
 * Object binding whose value comes from a Callable and is recomputed after any listed dependency
 * invalidates. If the callable throws, the stack trace is printed and the value becomes null.
 */
package com.selrorix.ui;

import java.util.concurrent.Callable;

import javafx.beans.Observable;
import javafx.beans.binding.ObjectBinding;

public final class DerivedBinding extends ObjectBinding {
	private final Callable source;

	public DerivedBinding(Callable source, Observable... dependencies) {
		this.source = source;
		bind(dependencies);
	}

	@Override
	protected Object computeValue() {
		try {
			return source.call();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
