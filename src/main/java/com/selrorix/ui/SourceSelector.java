/*
 * Parameter control that ties its level to a source property holding a NodeHandle, converting
 * between the two with a FloatNodeConverter built on the processor.
 */
package com.selrorix.ui;

public final class SourceSelector extends ParamControl {


    public final AbstractProcessor processor;

    public SourceSelector(AbstractProcessor processor, AudioNode audioNode, float initialValue, ParameterModel model, MidiPatchMessage memory, String text) {
        super(audioNode, initialValue, model, memory, text);

        this.processor = processor;
        BindingUtil.bind(level, source, new FloatNodeConverter(this, processor));
    }

    public NodeHandle getNode() {
        return (NodeHandle) source.get();
    }

    /**
     * Field initializers run before the constructor body, so source already exists when bind is
     * called.
     */
    public SharedProperty source = new SharedProperty();
}
