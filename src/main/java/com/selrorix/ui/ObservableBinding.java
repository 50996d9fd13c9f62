/*
 * Holds a value recomputed from a supplier whenever its sources change. Each constructor seeds the
 * value and registers one shared listener on every source, choosing the listener type by source
 * kind: plain observables, sets or lists. Those listeners feed new supplier results back through
 * applyValue, which drops null results while updating is true. addDependencies and observe attach
 * further sources later.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.Property;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

public final class ObservableBinding extends SharedProperty {
   public boolean updating = false;
   public ValueSupplier supplier;

   public ObservableBinding(ValueSupplier supplier) {
      super(supplier.get());
      this.supplier = supplier;
      new ValueSyncListener2(this, true, supplier);
   }

   public ObservableBinding(ValueSupplier supplier, FlagChangeListener refreshListener, ObservableList... observables) {
      // Delegates seeding and list wiring to the list constructor, then adds the optional
      // listener. A null refreshListener just skips that step.
      this(supplier, observables);
      this.supplier = supplier;
      if (refreshListener != null) {
         this.addListener(refreshListener);
      }

   }

   private void applyValue(Object value) {
      // With updating true, a null result keeps the old value. With updating false, a null result
      // clears the value. Non-null results are stored in both cases.
      if (value != null || !this.updating) {
         this.setValue(value);
      }

   }

   public void addDependencies(Observable... observables) {
      // No recompute happens here, so these sources only affect the value at their next
      // invalidation. observe, by contrast, recomputes at once.
      InvalidationListener listener = new BindingInvalidationListener(this, supplier);
      for (Observable obs : observables) {
         obs.addListener(listener);
      }
   }

   public static void applyValue(ObservableBinding binder, Object value) {
      binder.applyValue(value);
   }

   public ObservableBinding(ValueSupplier supplier, FlagChangeListener refreshListener, Property... properties) {
      this(supplier, properties);
      this.supplier = supplier;
      if (refreshListener != null) {
         this.addListener(refreshListener);
      }

   }

   public ObservableBinding(ValueSupplier supplier, ObservableSet... observablesSets) {
      super(null);
      this.applyValue(supplier.get());
      this.supplier = supplier;
      InvalidationBridge bridge = new InvalidationBridge(this, supplier);
      ObservableSet[] sets = observablesSets;
      int count = observablesSets.length;

      for(int index = 0; index < count; ++index) {
         ObservableSet set = sets[index];
         set.addListener(bridge);
      }

   }

   public ObservableBinding(ValueSupplier supplier, Observable... observables) {
      super(supplier.get());
      this.supplier = supplier;
      InvalidationListener listener = new BindingInvalidationListener(this, supplier);
      Observable[] sources = observables;
      int count = observables.length;

      for(int index = 0; index < count; ++index) {
         Observable obs = sources[index];
         obs.addListener(listener);
      }

      // One call with null forces a recompute through applyValue after wiring, on top of the value
      // already passed to the super constructor.
      listener.invalidated(null);
   }

   public ObservableBinding(ValueSupplier supplier, ObservableList... observableLists) {
      super(null);
      this.applyValue(supplier.get());
      this.supplier = supplier;
      ValueRefreshListener listener = new ValueRefreshListener(this, supplier);
      ObservableList[] lists = observableLists;
      int count = observableLists.length;

      for(int index = 0; index < count; ++index) {
         ObservableList list = lists[index];
         list.addListener(listener);
      }

   }

   public void observe(Observable... observables) {
      RefreshListener3 listener = new RefreshListener3(this);
      Observable[] sources = observables;
      int count = observables.length;

      for (int index = 0; index < count; ++index) {
         Observable obs = sources[index];
         obs.addListener(listener);
      }

      this.applyValue(this.supplier.get());
   }
}
