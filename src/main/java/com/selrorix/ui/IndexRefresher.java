/*
 * Reacts to any change of an observed integer by logging an error-level message and resetting the
 * item's view; the old and new values are ignored.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class IndexRefresher implements ChangeListener<Integer> {

    public final ItemBase item;

    public IndexRefresher(final ItemBase item) {
        this.item = item;
    }

    @Override
    public void changed(ObservableValue<? extends Integer> observable, Integer oldValue, Integer newValue) {
        AppLog.logError(StringSource.text(""));
        item.view.reset();
    }   // changed

}
