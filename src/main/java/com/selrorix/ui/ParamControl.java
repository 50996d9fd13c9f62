package com.selrorix.ui;

public class ParamControl extends ParameterControl {

    public ParamControl(AudioNode node, BoundFloatProperty param, ParameterModel channel, int min, String label) {
        this(node, param, channel, new MidiPatchMessage(4,min),label);
    }

    public ParamControl(AudioNode node, BoundFloatProperty param, ParameterModel channel, MidiPatchMessage min, String label) {
        super(node, min, channel, param);
        if (label != null) {
            PropertyBinding l = new PropertyBinding(param, label);
            node.register(l);
        }
    }

    public ParamControl(AudioNode node, float ph, ParameterModel channel, MidiPatchMessage min, String label) {
        this(node, new BoundFloatProperty(ph), channel,min,label);
    }

    public ParamControl(AudioNode node, float ph, ParameterModel channel, int min, String label) {
        this(node, new BoundFloatProperty(ph), channel,new MidiPatchMessage(4,min),label);
    }

    public ParamControl(AudioNode node, ParameterBinding ph, MidiPatchMessage param, String label) {
        super(node, param, ph.channel, ph.value);
        if (label != null) {
            PropertyBinding l = new PropertyBinding(level, label);
            node.register(l);
        }
    }
}
