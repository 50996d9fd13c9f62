/*
 * An audio node tied to a dynamics panel. It hands source, initial value, model, patch mappings
 * and text to AudioNode2, and builds its parameter as a linear CurvedParameter over the result
 * property.
 */
package com.selrorix.ui;

public final class ProcessorSource extends AudioNode2 {

    public final DynamicsPanel panel;

    public ProcessorSource(DynamicsPanel panel, BufferProcessor source, float initialValue, ParameterModel model, MidiPatchMessage mappings, String text) {
        super(source, initialValue, model, mappings, text);
        this.panel = panel;
    }

    @Override
    public ru.es.audio.basics.AbstractFloatParameter createParameter(SharedProperty resultProperty) {
        return new CurvedParameter(resultProperty, CurveType.LINEAR);
    }
}
