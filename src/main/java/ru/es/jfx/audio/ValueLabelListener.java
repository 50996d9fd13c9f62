/*
 * Keeps a SharedProperty of label text in step with a Float value by formatting each new value
 * with the model's StringConverter. changed only casts and delegates.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.Viewport;

import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

final class ValueLabelListener extends FlagChangeListener {
    final Viewport viewport;
    final SharedProperty labelText;
    final ControlPanel panel;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onValueChanged((ObservableValue<? extends Float>) observable, (Float) oldValue, (Float) newValue);
    }

    /**
     * The converter is read from converterProperty on every change, so a new converter only shows
     * from the next value change onward; the current text is not reformatted.
     */
    public void onValueChanged(ObservableValue<? extends Float> observable, Float oldValue, Float newValue) {
        labelText.set(((StringConverter<Float>) viewport.model().converterProperty.get()).toString(newValue));
    }

    ValueLabelListener(ControlPanel panel, boolean flag, SharedProperty labelText, Viewport viewport) {
        super(flag);
        this.panel = panel;
        this.labelText = labelText;
        this.viewport = viewport;
    }
}
