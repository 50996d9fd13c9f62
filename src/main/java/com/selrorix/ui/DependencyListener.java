/*
 * Watches a property whose value is itself an Observable. Whenever that value is replaced, it
 * moves an invalidation listener from the old observable to the new one and then fires the
 * listener once so dependents recompute. ObservableBinding2 attaches it to its internal value
 * property.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class DependencyListener implements ChangeListener {
    public final InvalidationListener listener;
    public final ObservableBinding2 owner;

    public DependencyListener(ObservableBinding2 owner, InvalidationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void changed(ObservableValue baseProperty, Object oldValue, Object newValue) {
        update(baseProperty, (Observable) oldValue, (Observable) newValue);
    }

    public void update(ObservableValue baseProperty, Observable oldDependency, Observable newDependency) {
        // The null checks cover the first assignment, when there is no old dependency, and a
        // cleared value, when there is no new one.
        if (oldDependency != null) {
            oldDependency.removeListener(this.listener);
        }
        if (newDependency != null) {
            newDependency.addListener(this.listener);
        }
        // The listener is fired with a null source, so it must not depend on the observable
        // argument.
        this.listener.invalidated(null);
    }
}
