/*
 * Refreshes the parent's renderer on every change of the observed string, whatever the old and new
 * values are; the values are cast to String but not inspected.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class StringChangeListener implements ChangeListener
{
    public final ProjectItemView2 parent;
    public final ProcessingHandler handler;
    
    public void handleChange(final ObservableValue observable, final String oldValue, final String newValue) {
        this.parent.renderer.refresh();
    }

    @Override
    public void changed(final ObservableValue value, final Object oldValue, final Object newValue) {
        handleChange(value, (String) oldValue, (String) newValue);
    }
    
    public StringChangeListener(final ProcessingHandler handler, final ProjectItemView2 parent) {
        super();
        this.handler = handler;
        this.parent = parent;
    }

}
