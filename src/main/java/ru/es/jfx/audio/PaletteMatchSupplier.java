/*
 * Reports whether a viewport's current value exactly equals a target value fixed at construction,
 * for ActionButtonPane.
 */
package ru.es.jfx.audio;

final class PaletteMatchSupplier implements com.selrorix.ui.ValueSupplier {
    final double target;
    final com.selrorix.ui.Viewport model;
    final ActionButtonPane owner;

    @Override
    public Boolean get() {
        // Exact equality with no tolerance, so a value near the target gives false.
        return model.valueProperty().getValue() == target;
    }

    PaletteMatchSupplier(ActionButtonPane owner, com.selrorix.ui.Viewport model, double targetValue) {
        this.owner = owner;
        this.model = model;
        target = targetValue;
    }
}
