/*
 * Observable that exposes an ObservableSet produced by a ValueSupplier. The constructor registers
 * a ForwardingInvalidationListener on each source observable and an ObservableSetListener holding
 * a SetChangeForwarder on currentSet, then stores the supplier's first value. SetChangeForwarder
 * calls fireChanged, which invalidates every registered listener with a null source.
 */
package com.selrorix.ui;

import java.util.LinkedList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;

public final class ObservableSetView implements Observable {
    /**
     * Plain list of listeners: duplicates are kept, and remove drops only the first match.
     */
    public List listeners = new LinkedList();

    public ObjectProperty currentSet = new SimpleObjectProperty(null);

    public ObservableSet set = 
        FXCollections.observableSet(new FastSet());

    public ObservableSetView(ValueSupplier mappedBinding, Observable ... properties) {
        InvalidationListener listener = 
            new ForwardingInvalidationListener(this, mappedBinding);
        SetChangeForwarder list_ = new SetChangeForwarder(ObservableSetView.this);
        
        // This listener is attached before the initial value is stored at the end, so that first
        // value reaches it too.
        this.currentSet.addListener(new ObservableSetListener(this, list_));
        for(Observable prop : properties) {
            prop.addListener(listener);
        }
        this.currentSet.set(mappedBinding.get());
    }

    public static void fireChanged(ObservableSetView binding) {
        binding.notifyListeners();
    }
    
    private void notifyListeners() {
        for(Object list_ : listeners) {
            ((InvalidationListener) list_).invalidated(null);
        }
    }

    @Override
    public void addListener(InvalidationListener arg0) {
        listeners.add(arg0);
    }

    @Override
    public void removeListener(InvalidationListener arg0) {
        listeners.remove(arg0);
    }

    public ObservableSet getItems() {
        return getCurrentSet();
    }

    public ObservableSet getCurrentSet() {
        return (ObservableSet) currentSet.get();
    }
}
