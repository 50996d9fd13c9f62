/*
 * Copies each new value of a Boolean observable into the owning splitter's divider enabled field,
 * so the divider follows the observed flag.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;

final class DividerEnabledListener extends FlagChangeListener {
    final ResizableSplitter resizableSplitter;

    public void flagChanged(final ObservableValue observable, final Boolean oldValue,
                            final Boolean newValue) {
        resizableSplitter.divider.enabled = newValue;
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        // Casts the raw values to Boolean before delegating, so the listener must be registered
        // only on Boolean-valued observables, or the cast throws.
        flagChanged(observable, (Boolean) oldValue, (Boolean) newValue);
    }

    DividerEnabledListener(final ResizableSplitter resizableSplitter, final boolean flag) {
        super(flag);
        this.resizableSplitter = resizableSplitter;
    }
}
