/*
 * Clears the router's secondaryPending flag whenever the watched value turns true; a change to
 * false leaves it as it is.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class FlagResetListener implements ChangeListener<Boolean> {
    public final ChannelRouter router;
    public FlagResetListener(ChannelRouter router) {
        this.router = router;
    }
    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        if (newValue) {
            router.secondaryPending.set(false);
        }
    }
}
