/*
 * Keeps an integer ParameterProperty in step with a boolean observable. As a change listener it
 * writes one of two fixed integers into the property, depending on whether the new boolean is true
 * or false.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import ru.telledor.binding.ParameterProperty;

public final class BooleanToIntSync implements ChangeListener {
    public final int selectedValue; 
    public final int unselectedValue;
    public final ParameterProperty property;
    
    @Override
    public void changed(ObservableValue observable, 
    		Object oldValue, 
    		Object newValue) {
        sync(observable, (Boolean) oldValue, (Boolean) newValue);
        
     }
    
    public BooleanToIntSync(ParameterProperty property, 
                               int selected, int unselected) {
        this.property = property;
        this.selectedValue = selected;
        this.unselectedValue = unselected;
    }
    
    public void sync(ObservableValue observable, 
                      Boolean oldValue, Boolean newValue) {
        // The write is skipped when the stored integer already matches. For example, with
        // selected=1 and unselected=0, true with the property at 0 sets 1, while true with the
        // property at 1 does nothing.
        if(newValue && ((Integer) property.get()).intValue() != selectedValue) {
            property.set(selectedValue);
        }else if(!newValue 
                && ((Integer) property.get()).intValue() != unselectedValue) {
            property.set(unselectedValue);
        }
    }
}
