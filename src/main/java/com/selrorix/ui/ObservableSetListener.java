/*
 * Keeps a set-change listener attached to whatever set an observable value currently holds. When
 * the held set is replaced, the listener moves from the old set to the new one, and the owner view
 * is notified.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;

public final class ObservableSetListener implements ChangeListener {

    public final ObservableSetView owner;

    public final SetChangeListener listener;

    public void update(ObservableValue observable, ObservableSet old, ObservableSet current){

        // The listener is detached first so that the old set can no longer notify it. A null on
        // either side, such as the first or last value, is skipped.
        if(old != null){
            old.removeListener(listener);
        }

        if(current != null){
            current.addListener(listener);
        }

        // The owner is notified on every replacement, even when the two sets hold the same
        // elements.
        ObservableSetView.fireChanged(owner);
    }

    @Override
    public void changed(ObservableValue observable, Object old, Object current){
        update(observable, (ObservableSet) old, (ObservableSet) current);
    }

    public ObservableSetListener(ObservableSetView owner, SetChangeListener listener){
        this.owner = owner;
        this.listener = listener;
    }

}
