/*
 * Number change listener that logs and then recomputes the CurveState's enabled state on every
 * change, ignoring both values.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class RefreshChangeListener implements ChangeListener<Number> {
    public final CurveState state;

    @Override
    public void changed(ObservableValue<? extends Number> ov,
                        Number oldValue, Number newValue) {
        AppLog.logError(Helpers.describe((Object) ""));
        state.updateEnabledState();
    }

}
