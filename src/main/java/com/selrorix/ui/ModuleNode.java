package com.selrorix.ui;

public final class ModuleNode extends ParamControl {


    public final AbstractProcessor processor;

    public ModuleNode(AbstractProcessor processor, AudioNode audioNode, float initialValue, ParameterModel model, MidiPatchMessage memory, String text) {
        super(audioNode, initialValue, model, memory, text);

        this.processor = processor;
        BindingUtil.bind(valueProperty, nodeProperty, new FloatNodeConverter(this, processor));
    }

    public NodeHandle getNode() {
        return (NodeHandle) nodeProperty.get();
    }

    public SharedProperty nodeProperty = new SharedProperty();
}
