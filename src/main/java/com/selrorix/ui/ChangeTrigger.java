/*
 * Invalidation listener that makes the stored file dialog refresh each time an observable it is
 * registered on becomes invalid, without reading that observable.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ChangeTrigger implements InvalidationListener {

    public final FileDialog dialog;

    public ChangeTrigger(FileDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void invalidated(Observable observable){
        dialog.refresh();
    }

}
