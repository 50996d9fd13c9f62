/*
 * Supplies display text for NodeHandle choices, showing "Off" for null and otherwise the module's
 * name. Parsing always returns null, so typed text never maps back to a module.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class OptionStringConverter extends StringConverter<NodeHandle> {
    public final SynthPanel panel;

    public OptionStringConverter(SynthPanel panel) {
        this.panel = panel;
    }

    @Override
    public NodeHandle fromString(final String resName) {
        return parse(resName);
    }

    @Override
    public String toString(final NodeHandle module) {
        return format(module);
    }

    public NodeHandle parse(String name) {
        // Every string, including "Off", maps to null.
        return null;
    }

    public String format(NodeHandle module) {
        return module == null ? "Off" : module.getName();
    }
}
