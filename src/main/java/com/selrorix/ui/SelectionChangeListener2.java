/*
 * Links a Boolean selection state to the keyboard's owner: while it is true the host slot owns the
 * keys, and when it turns false the ownership is cleared to null.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionChangeListener2 implements ChangeListener {
    public final SelectionOwner owner;
    public final int index;

    public SelectionChangeListener2(SelectionOwner owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void update(ObservableValue obs, Boolean oldValue, Boolean newValue) {
        // newValue is unboxed, so it must not be null; the old value is not consulted, so repeated
        // true values set the same slot again.
        if (newValue) {
            owner.host.panel.host.keys.ownerProperty.set(owner.host.slot);
        } else {
            owner.host.panel.host.keys.ownerProperty.set(null);
        }
    }

    @Override
    public void changed(ObservableValue obs, Object oldValue, Object newValue) {
        update(obs, (Boolean) oldValue, (Boolean) newValue);
    }
}
