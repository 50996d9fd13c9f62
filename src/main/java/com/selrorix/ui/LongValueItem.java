/*
 * Parameter item that maps text to and from the controller's selected generator, matching
 * generators by their long value.
 */
package com.selrorix.ui;

import java.util.Iterator;

public final class LongValueItem extends ru.telledor.binding.AbstractParameterItem {
    public final ItemSyncController controller;

    public LongValueItem(ItemSyncController controller, Integer fallback, String label) {
        super(controller, fallback, label);
        this.controller = controller;
    }

    @Override
    public void setFromText(String value) {
        // With no model, only a stack trace is printed and the selection stays as it was.
        if (controller.model != null) {
            long newVal = Long.parseLong(value);
            for (Iterator iterator = controller.model.generators.iterator(); iterator.hasNext();) {
                ChordPlacer v = (ChordPlacer) iterator.next();
                // Each generator whose value equals the parsed number is selected in turn, so with
                // duplicates the last match in the list wins; non-numeric text makes parseLong
                // throw NumberFormatException.
                if (((Long) v.valueProperty.get()).longValue() == newVal) {
                    controller.selected.set(v);
                }
            }
        } else {
            Thread.currentThread().dumpStack();
        }
    }

    @Override
    public String toString() {
        // Expects a generator to be selected; string concatenation turns its value into text.
        return "" + ((ChordPlacer) controller.selected.get()).valueProperty.get();
    }
}
