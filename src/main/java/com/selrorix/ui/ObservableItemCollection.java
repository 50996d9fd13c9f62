/*
 * Relays invalidations from two levels: the source value itself and the Observable that the
 * supplier returns for it. attach moves the relay listener from the old inner observable to the
 * new one, so at most one is watched at a time. fire notifies the listeners registered through
 * addListener.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.value.ObservableValue;

// Follows the collection the supplier gives for the current value of the source: a change of the
// source or of that collection invalidates it.
public final class ObservableItemCollection implements Observable {
    public final ValueSupplier supplier;
    public final ObservableValue source;
    public final List<InvalidationListener> listeners = new ArrayList<>();
    public Observable current;
    /**
     * A single listener instance, so the removeListener call in attach finds the exact object that
     * was added before.
     */
    public final InvalidationListener relay = observable -> fire();

    public ObservableItemCollection(ValueSupplier supplier, ObservableValue source) {
        this.supplier = supplier;
        this.source = source;
        attach();
        // attach runs before fire, so listeners are notified only after the inner observable has
        // been switched.
        source.addListener((InvalidationListener) observable -> {
            attach();
            fire();
        });
    }

    public void attach() {
        if (current != null) {
            current.removeListener(relay);
        }
        // A null source value leaves nothing watched; otherwise the supplier's result must be an
        // Observable, or the cast throws.
        current = source.getValue() == null ? null : (Observable) supplier.get();
        if (current != null) {
            current.addListener(relay);
        }
    }

    public void fire() {
        // Iterates over a copy, so a listener can add or remove listeners during notification
        // without a ConcurrentModificationException.
        for (InvalidationListener listener : new ArrayList<>(listeners)) {
            listener.invalidated(this);
        }
    }

    @Override
    public void addListener(InvalidationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        listeners.remove(listener);
    }
}
