/*
 * An AudioNode2 whose parameter is a CurveParameter over the given property with 1.0,
 * DynamicsPanel.floorLevel, 2.0 and 2.0. The DynamicsPanel is only stored, and the remaining
 * arguments go to AudioNode2.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;
import ru.es.audio.basics.CurveParameter;

public final class ShelfNode
extends AudioNode2 {
    public final DynamicsPanel panel;

    public ShelfNode(DynamicsPanel panel, BufferProcessor processor, float initial, ParameterModel style, MidiPatchMessage cc, String label) {
        super(processor, initial, style, cc, label);
        this.panel = panel;
    }

    @Override
    public AbstractFloatParameter createParameter(SharedProperty activeProperty) {
        return new CurveParameter(activeProperty, 1.0, DynamicsPanel.floorLevel, 2.0, 2.0);
    }
}
