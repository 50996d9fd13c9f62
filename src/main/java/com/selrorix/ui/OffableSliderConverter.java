/*
 * Formats slider numbers as labels: 0 shows "Off", an index in the panel's primary map shows that
 * node's name, and anything else shows a prefix plus the number. Text is never parsed back,
 * because fromText returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class OffableSliderConverter extends StringConverter {

    public final SynthPanel panel;

    public OffableSliderConverter(SynthPanel panel) {
        this.panel = panel;
    }

    public Number fromText(String string) {
        return null;
    }

    public String toText(Number number) {
        return number.intValue() == 0 ? "Off" : (this.panel.primary.contains(number.intValue()) ? ((NodeHandle) this.panel.primary.get(number.intValue())).getName() : TrainingSetBuilder.decodeText("") + number.intValue());
    }

    @Override
    public String toString(Object object) {
        return this.toText((Number) object);
    }

    public Object fromString(String string) {
        return this.fromText(string);
    }
}
