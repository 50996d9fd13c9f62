/*
 * Change listener that writes the toString of each new value into a SharedProperty, without first
 * comparing it with the current value.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class StringSync implements ChangeListener {
    public final SharedProperty target;
    public StringSync(SharedProperty target) {
        this.target = target;
    }
    @Override
    public void changed(ObservableValue observable, 
    		Object oldValue, 
    		Object newValue) {
        target.set(newValue.toString());

     }
}
