/*
 * Yields true exactly when the panel's distortion mode control currently reads 0f; that control
 * must be a ParamControl or the cast fails.
 */
package com.selrorix.ui;

public final class IdleCondition implements ValueSupplier {

    public final MultibandProcessorPanel panel;

    @Override
    public Boolean get() {
        return ((ParamControl) panel.distortionSection.modeControl.control).source.currentValue() == 0f;
    }

    public IdleCondition(MultibandProcessorPanel panel) {
        this.panel = panel;
    }
}
