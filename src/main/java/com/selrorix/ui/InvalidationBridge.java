/*
 * On every invalidation, reads the supplier afresh and hands the value to the target binding;
 * which observable fired is not used.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationBridge implements InvalidationListener
{
	public final ObservableBinding target;
	public final ValueSupplier supplier;
	public InvalidationBridge(ObservableBinding target, ValueSupplier supplier)
	{
		this.target = target;
		this.supplier = supplier;
	}
	@Override
	public void invalidated( Observable observable )
	{
		ObservableBinding.applyValue(target, supplier.get());
	}
}
