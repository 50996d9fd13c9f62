/*
 * Formats preset numbers as labels: 0 becomes "Off", a number found in the synth's cache shows
 * that cached node's name property, and any other number is appended to a decoded prefix.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

/**
 * Preset string converter.
 */
public final class PresetLabelConverter extends StringConverter<Number> {
    public final SynthPanel synth;

    @Override
    public String toString(final Number val) {
        return formatValue(val);
    }

    @Override
    public Number fromString(final String val) {
        return parseValue(val);
    }

    public Number parseValue(final String val) {
        return null;
    }

    public String formatValue(final Number val) {
        // intValue truncates, so 2.7 is labelled as preset 2, and a null value throws
        // NullPointerException.
        final int     preset  = val.intValue();
        final String  name;

        // 0 means off
        if (preset == 0) {
            name = "Off";
        } else if (synth.cache.containsKey(preset)) {
            // The cast assumes every cache entry is a ChildContainerNode.
            name = (String) ((ChildContainerNode) synth.cache.get(preset)).settings.nameProperty.get();
        } else {
            name = EnvelopeFollower.decode("") + preset;
        }

        return name;
    }

    public PresetLabelConverter(final SynthPanel synth) {
        this.synth = synth;
    }
}
