/*
 * Whenever the observed value becomes invalid, pulls a fresh value from the binding's supplier and
 * pushes it into the binding through applyValue.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class RefreshListener3 implements InvalidationListener {

    public final ObservableBinding binding;

    public RefreshListener3(ObservableBinding binding){
        this.binding = binding;
    }

    @Override
    public void invalidated(Observable observable){
        ObservableBinding.applyValue(binding, binding.supplier.get());
    }

}
