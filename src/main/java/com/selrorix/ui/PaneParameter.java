/*
 * Base class for modules that build their own Pane. setControlValue writes the value straight into
 * the control's level when the control belongs to this module. Otherwise it passes the value on as
 * a double to setValue, which does nothing unless a subclass overrides it.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

public abstract class PaneParameter extends ViewableModule {
    public abstract Pane createPane();

    public PaneParameter(DeviceModel parent, Playback playback) {
        super(parent, playback);
    }

    public void setValue(ParameterControl control, double value) {
    }

    @Override
    public void setControlValue(ParameterControl control, float value) {
        if (control.parent == this) {
            control.level.set(Float.valueOf(value));
        } else {
            setValue(control, (double) value);
        }
    }
}
