/*
 * Change listener that hides the file chooser dialog's window whenever the watched value changes.
 * It does nothing while no window exists.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class PopupHider implements ChangeListener {
    public final FileChooserDialog popup;

    public PopupHider(FileChooserDialog popup) {
        this.popup = popup;
    }


    @Override
    public void changed(ObservableValue a, Object b, Object c) {
        if (this.popup.window != null) {
            this.popup.window.hide();
        }
    }
}
