/*
 * Change listener that rebuilds both slots of the LimiterNode's filters array whenever the
 * observed DefaultConfig value changes. Each slot is built from the new value with
 * Constants.DEFAULT.
 */
package ru.dalravik;

import com.selrorix.ui.Constants;
import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.DspHelper;

import javafx.beans.value.ObservableValue;

final class SelectionListener
        extends FlagChangeListener {

    final LimiterNode owner;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Both values are cast to DefaultConfig; a value of any other type would throw
        // ClassCastException.
        onChanged(observable, (DefaultConfig) oldValue, (DefaultConfig) newValue);
    }

    public void onChanged(ObservableValue observable, DefaultConfig oldValue, DefaultConfig newValue) {
        // The old value is ignored; only the new selection decides the processors.
        owner.filters[0] = DspHelper.createProcessor(newValue, Constants.DEFAULT);
        owner.filters[1] = DspHelper.createProcessor(newValue, Constants.DEFAULT);
    }

    SelectionListener(LimiterNode owner, boolean flag) {
        // The flag is handed to the FlagChangeListener base.
        super(flag);
        this.owner = owner;
    }

}
