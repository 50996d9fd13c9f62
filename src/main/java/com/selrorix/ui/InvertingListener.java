/*
 * Change listener for a Boolean observable that sets a SharedProperty to the opposite of each new
 * value; the old value and the observable are ignored.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class InvertingListener implements ChangeListener
{
    public final SharedProperty target;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue)
    {
        update(observable, (Boolean) oldValue, (Boolean) newValue);
    }

    public void update(ObservableValue observableValue, Boolean b, Boolean b2)
    {
        // newValue is unboxed for the negation, so it must not be null.
        target.set(!b2);
    }

    public InvertingListener(SharedProperty o)
    {
        target = o;
    }
}
