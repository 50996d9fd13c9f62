/*
 * On any change of the observed value, asks the managed property to run its onChange task,
 * whatever the old and new values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class AttachedPropertyListener implements ChangeListener {
    public final ManagedProperty property;

    public AttachedPropertyListener(ManagedProperty property) {
        this.property = property;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        this.property.runTask(this.property.onChange);
    }
}
