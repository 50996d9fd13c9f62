/*
 * Observable whose held value comes from a ValueSupplier and is set once at construction. Each
 * dependency gets an InvalidationSyncListener built from that supplier. The held value is itself
 * treated as an Observable: DependencyListener keeps the forwarder registered on whichever object
 * is current. Registered listeners are kept in a plain list, and the static accessors expose it to
 * the helper listener classes.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ObservableBinding2 implements Observable {
    private final SharedProperty value;
    private final List listeners;

    public ObservableBinding2(ValueSupplier source, Observable... dependencies) {
        this.value = new SharedProperty();
        this.listeners = new ArrayList<>();
        ListenerForwarder forwarder = new ListenerForwarder(this);
        // DependencyListener is attached before the first set, so assigning the initial value
        // already registers the forwarder and fires it once.
        value.addListener(new DependencyListener(this, forwarder));
        InvalidationSyncListener syncListener = new InvalidationSyncListener(this, source);
        for (Observable observable : dependencies) {
            observable.addListener(syncListener);
        }
        value.set(source.get());
    }

    @Override
    public void removeListener(InvalidationListener invalidationListener) {
        this.listeners.remove(invalidationListener);
    }

    @Override
    public void addListener(InvalidationListener invalidationListener) {
        // There is no duplicate check. Adding the same listener twice keeps two entries, and
        // removeListener removes only the first.
        this.listeners.add(invalidationListener);
    }

    public static SharedProperty valueProperty(ObservableBinding2 observableBinding) {
        return observableBinding.value;
    }

    public static List listenersOf(ObservableBinding2 observableBinding) {
        return observableBinding.listeners;
    }
}
