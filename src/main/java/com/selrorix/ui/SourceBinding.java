/*
 * Pairs a source object with a ChoiceSlider and builds a new ParameterEntry from them on each call
 * to toBinding.
 */
package com.selrorix.ui;

public final class SourceBinding {
    public final Object source;
    public final ChoiceSlider context;

    public SourceBinding(final Object source, final ChoiceSlider context) {
        this.source = source;
        this.context = context;
    }   // ctor

    public ParameterEntry toBinding() {
        return new ParameterEntry(source, context);
    }
}
