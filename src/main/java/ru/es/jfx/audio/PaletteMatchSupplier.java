package ru.es.jfx.audio;

final class PaletteMatchSupplier implements com.selrorix.ui.ValueSupplier {
    final double target;
    final com.selrorix.ui.Viewport model;
    final PresetSelector owner;

    @Override
    public Boolean get() {
        return model.valueProperty().getValue() == target;
    }

    PaletteMatchSupplier(PresetSelector owner, com.selrorix.ui.Viewport model, double targetValue) {
        this.owner = owner;
        this.model = model;
        target = targetValue;
    }
}
