/*
 * Converts map keys to labels and back. A key with no label prints as String.valueOf of the key,
 * and fromString scans the entries for an equal label, giving the first matching key or null.
 */
package com.selrorix.ui;

import java.util.Map;

import javafx.util.StringConverter;

// Shows each value of the map under its label.
public final class FloatLabelConverter extends StringConverter {
    public final MenuBuilder builder;
    public final Map labels;

    public FloatLabelConverter(MenuBuilder builder, Map labels) {
        this.builder = builder;
        this.labels = labels;
    }

    @Override
    public String toString(Object value) {
        Object label = labels.get(value);
        return label == null ? String.valueOf(value) : (String) label;
    }

    @Override
    public Object fromString(String label) {
        for (Object entry : labels.entrySet()) {
            if (((Map.Entry) entry).getValue().equals(label)) {
                return ((Map.Entry) entry).getKey();
            }
        }
        return null;
    }
}
