/*
 * Recomputes a binding on each invalidation of a source. It pulls a fresh supplier value and
 * routes it through the binding's applyValue, which may drop a null result.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class BindingInvalidationListener implements InvalidationListener {
   public final ObservableBinding binding;
   public final ValueSupplier supplier;

   @Override
   public void invalidated(Observable observable) {
      ObservableBinding.applyValue(this.binding, this.supplier.get());
   }

   public BindingInvalidationListener(ObservableBinding binding, ValueSupplier supplier) {
      this.binding = binding;
      this.supplier = supplier;
   }
}
