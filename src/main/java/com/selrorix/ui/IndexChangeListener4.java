/*
 * Reacts to a change of an integer index property by writing an error-level log entry and
 * refreshing the view of the item given at construction; the old and new index values play no
 * part.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class IndexChangeListener4 implements ChangeListener {
    public final ItemBase item;

    public void onIndexChanged(ObservableValue property, Integer oldIndex, Integer newIndex) {
        AppLog.logError(SocketClient.decode(""));
        item.view.refresh();
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onIndexChanged(observable, (Integer)oldValue, (Integer)newValue);
    }

    public IndexChangeListener4(ItemBase item) {
        this.item = item;
    }
}
