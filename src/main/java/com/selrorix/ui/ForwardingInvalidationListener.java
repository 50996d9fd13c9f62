/*
 * On each invalidation, pulls a fresh value from the supplier into the owner's current set and
 * then notifies the owner's listeners.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ForwardingInvalidationListener
    implements InvalidationListener
{

  public void invalidated(Observable observable)
  {
    // Storing first means listeners reached by the notification already see the new value.
    owner.currentSet.set(supplier.get());
    ObservableSetView.fireChanged(owner);
  }

  public ForwardingInvalidationListener(ObservableSetView observablesetview, ValueSupplier valuesupplier)
  {
    owner = observablesetview;
    supplier = valuesupplier;
  }

  public final ObservableSetView owner;
  public final ValueSupplier supplier;
}
