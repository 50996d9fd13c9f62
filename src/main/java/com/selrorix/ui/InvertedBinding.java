/*
 * Boolean binding whose value is the negation of a Boolean source, recomputed lazily.
 */
package com.selrorix.ui;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.value.ObservableValue;

public final class InvertedBinding extends BooleanBinding {
    public final ObservableValue source;

    public InvertedBinding(ObservableValue source) {
        this.source = source;
        // Binding the source makes its changes invalidate this binding.
        bind(source);
    }

    public static InvertedBinding of(ObservableValue source) {
        return new InvertedBinding(source);
    }

    @Override
    protected boolean computeValue() {
        // A null source value throws here.
        return !(Boolean) source.getValue();
    }
}
