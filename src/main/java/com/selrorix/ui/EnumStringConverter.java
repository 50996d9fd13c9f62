/*
 * JavaFX converter that shows ChoiceOption values as text. toString maps the four known options to
 * looked-up labels, and fromString hands off to parse.
 */
package com.selrorix.ui;

import app.StudioInitializer;
import javafx.util.StringConverter;

public final class EnumStringConverter extends StringConverter {
    public final SettingsPanel panel;

    public EnumStringConverter(final SettingsPanel panel) {
        this.panel = panel;
    }

    public ChoiceOption parse(final String s) {
        return null;
    }

    public String labelOf(final ChoiceOption o) {
        if (o == ChoiceOption.STANDARD) {
            return Texts.lookup("");
        }
        if (o == ChoiceOption.DETAILED) {
            return StudioInitializer.lookup("");
        }
        if (o == ChoiceOption.COMPACT) {
            return Texts.lookup("");
        }
        if (o == ChoiceOption.FULL) {
            return StudioInitializer.lookup("");
        }
        // Any other option falls back to its own toString; a null argument passes all four
        // comparisons and then throws here.
        return o.toString();
    }

    @Override
    public String toString(final Object o) {
        // The cast fails for any object that is not a ChoiceOption.
        return this.labelOf((ChoiceOption) o);
    }

    @Override
    public Object fromString(final String s) {
        return this.parse(s);
    }
}
