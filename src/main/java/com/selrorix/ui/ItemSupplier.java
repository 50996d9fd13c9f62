/*
 * Each get looks the control up in the curve mapping of the project's current pattern, so its
 * result follows pattern switches.
 */
package com.selrorix.ui;

// The curve of the control in the current pattern.
public final class ItemSupplier implements ValueSupplier {
    public final BorderPaneView view;
    public final ParameterControl control;

    public ItemSupplier(BorderPaneView view, ParameterControl control) {
        this.view = view;
        this.control = control;
    }

    @Override
    public Object get() {
        return ((ItemSyncController) view.getProject().currentPattern.get()).mapping.get(control);
    }
}
