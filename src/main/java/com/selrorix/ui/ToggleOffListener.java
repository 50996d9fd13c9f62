/*
 * When the watched boolean turns true, clears the router's primary-pending flag. A change to false
 * leaves the flag as it is.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ToggleOffListener implements ChangeListener<Boolean> {
    public final ChannelRouter router;

    public ToggleOffListener(ChannelRouter router) {
        this.router = router;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        // A null new value fails on unboxing.
        if (newValue) {
            router.primaryPending.set(false);
        }
    }
}
