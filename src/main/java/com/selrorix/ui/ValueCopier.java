/*
 * Change listener that ignores the event's values. Whenever the observed value changes, it pulls
 * the current value from a CompositeSource into a CombinedProperty.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ValueCopier implements ChangeListener {
    public final CombinedProperty target; public final CompositeSource source;

        public ValueCopier(CombinedProperty target, 
        		CompositeSource source) {
            super();
            this.target = target; this.source = source;
        }

        @Override
        public void changed(ObservableValue observable, 
        		Object oldValue, 
        		Object newValue) {
            target.setValue(source.get());
        }

}
