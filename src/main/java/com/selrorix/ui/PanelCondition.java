package com.selrorix.ui;

public final class PanelCondition implements ValueSupplier {
    public final MultibandProcessorPanel panel;

    public PanelCondition(MultibandProcessorPanel panel) {
        this.panel = panel;
    }

    @Override
    public Boolean get() {
        return (Boolean) panel.distortionSection.modeControl.value.get();
    }
}
