/*
 * Shows each new value of an observed property as text on a ConvertedPropertyControl, converted
 * with the given StringConverter.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

public final class TextConverterListener implements ChangeListener {
    public final ConvertedPropertyControl control;
    public final StringConverter converter;

    public TextConverterListener(final ConvertedPropertyControl control, final StringConverter converter) {
        this.control = control;
        this.converter = converter;
    }

    @Override
    public void changed(final ObservableValue observableValue, final Object o, final Object object) {
        // runLater puts the update on the JavaFX application thread, so it works when the change
        // fires on another thread, but the text changes only after the queued call runs.
        Platform.runLater(() -> this.control.setText(this.converter.toString(object)));
    }
}
