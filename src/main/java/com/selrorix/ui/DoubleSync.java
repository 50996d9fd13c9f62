/*
 * Change listener that copies an observable number's new value, as a double, into a
 * SharedProperty.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class DoubleSync implements ChangeListener {
    public final SharedProperty target;
    public final ResizableBorderPane owner;
    public DoubleSync(ResizableBorderPane anchorBorderPane, SharedProperty target) {
        this.owner = anchorBorderPane;
        this.target = target;
    }
    public void updateValue(ObservableValue observable, 
    		Number oldValue, 
    		Number newValue) {

        // The comparison skips writing a value that is already stored. For example, a target of
        // 120.0 and a new Integer 120 both compare as 120.0, so no set happens.
        if(((Double) this.target.get()).doubleValue() != newValue.doubleValue()) {
            this.target.set(newValue.doubleValue());
        }        

     }
    @Override
    public void changed(ObservableValue observable, 
                        Object oldValue, 
                        Object newValue) {
        updateValue(observable, (Number) oldValue, (Number) newValue);

    }

}
