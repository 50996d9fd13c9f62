/*
 * Converts curve kinds to and from their labels: a null kind gives null text, and fromString
 * returns the first kind whose label equals the text, or null if none does.
 */
package ru.dalravik;

import com.selrorix.ui.CurveKind;

import javafx.util.StringConverter;

final class LabelConverter extends StringConverter<CurveKind> {

    final SettingsPane owner;

    LabelConverter(SettingsPane owner) {
        this.owner = owner;
    }

    @Override
    public String toString(CurveKind kind) {
        return kind != null ? kind.label : null;
    }

    @Override
    public CurveKind fromString(String text) {
        for (CurveKind kind : CurveKind.values()) {
            if (kind.label.equals(text)) {
                return kind;
            }
        }
        return null;
    }
}
