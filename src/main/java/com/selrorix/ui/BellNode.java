/*
 * An AudioNode2 whose parameter is a ScaledParameterFilter over the given property with
 * RangeConstants.DEFAULT_RANGE. The DynamicsPanel is only stored, and the other constructor
 * arguments go to AudioNode2.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class BellNode
extends AudioNode2 {
    public final DynamicsPanel panel;

    public BellNode(DynamicsPanel panel, BufferProcessor processor, float initial, ParameterModel style, MidiPatchMessage cc, String label) {
        super(processor, initial, style, cc, label);
        this.panel = panel;
    }

    @Override
    public AbstractFloatParameter createParameter(SharedProperty activeProperty) {
        return new ScaledParameterFilter(activeProperty, RangeConstants.DEFAULT_RANGE);
    }
}
