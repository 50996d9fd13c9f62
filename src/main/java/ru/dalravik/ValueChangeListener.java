/*
 * When the observed configuration changes, this listener replaces the first two processors of the
 * filter node with ones built from the new value and a default flag.
 */
package ru.dalravik;

import com.selrorix.ui.Constants;
import com.selrorix.ui.DspHelper;
import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;

    final class ValueChangeListener extends FlagChangeListener {
        @Override public void changed(ObservableValue value, Object oldValue, Object newValue) {
            apply(value, (DefaultConfig) oldValue, (DefaultConfig) newValue);
        }

        public void apply(ObservableValue value, DefaultConfig obsOld, DefaultConfig obsNew) {
            // The filters array needs at least two slots or this throws. The old value is not
            // used, and the casts in changed throw if either value is not a DefaultConfig.
            filter.filters[0] = DspHelper.createProcessor(obsNew, Constants.DEFAULT_FLAG);
            filter.filters[1] = DspHelper.createProcessor(obsNew, Constants.DEFAULT_FLAG);
        }

        ValueChangeListener(FilterNode filter, boolean panelsDocked) {
            super(panelsDocked);
            this.filter = filter;
        }

        final FilterNode filter;
    }
