/*
 * AudioNode2 tied to a dynamics panel whose parameter is a CurvedParameter with a LINEAR curve
 * over the result property; the remaining constructor arguments go to the superclass unchanged.
 */
package com.selrorix.ui;

public final class ReleaseNode extends AudioNode2 {

    public final DynamicsPanel panel;

    public ReleaseNode(DynamicsPanel panel, BufferProcessor source, float initialValue, ParameterModel model, MidiPatchMessage mappings, String text) {
        super(source, initialValue, model, mappings, text);
        this.panel = panel;
    }

    @Override
    public ru.es.audio.basics.AbstractFloatParameter createParameter(SharedProperty resultProperty) {
        return new CurvedParameter(resultProperty, CurveType.LINEAR);
    }
}
