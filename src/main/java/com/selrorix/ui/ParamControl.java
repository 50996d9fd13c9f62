/*
 * A ParameterControl that exposes the base level property under six alias fields. It can also
 * register a labelled PropertyBinding on the owning node. Constructors that take an int wrap it in
 * a MidiPatchMessage with 4 as the first argument. Those that take a float wrap it in a new
 * BoundFloatProperty. The current level can be returned as a SampleBuffer or ramped through a
 * SmoothedValue that is created on first use.
 */
package com.selrorix.ui;

import com.renmenia.SampleBuffer;

import ru.dalravik.TimeContext;

public class ParamControl extends ParameterControl {
    public BoundFloatProperty value;
    public BoundFloatProperty property;
    public BoundFloatProperty param;
    public BoundFloatProperty valueProperty;
    public BoundFloatProperty control;
    public BoundFloatProperty source;
    public boolean snap = true;
    public SmoothedValue smoother;

    public ParamControl(AudioNode node, BoundFloatProperty param, ParameterModel channel, int min, String label) {
        this(node, param, channel, new MidiPatchMessage(4,min),label);
    }

    public ParamControl(AudioNode node, BoundFloatProperty param, ParameterModel channel, MidiPatchMessage min, String label) {
        super(node, min, channel, param);
        // All six fields refer to the one level object from the superclass.
        this.value = this.property = this.param = this.valueProperty = this.control = this.source = level;
        if (label != null) {
            // This binds the param argument, while the ParameterBinding constructor binds level. A
            // null label skips registration.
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
        this.value = this.property = this.param = this.valueProperty = this.control = this.source = level;
        if (label != null) {
            PropertyBinding l = new PropertyBinding(level, label);
            node.register(l);
        }
    }

    public Float get() {
        return level.getFloat();
    }

    public void smooth(Float target, float step, Curve curve, Signal signal, TimeContext context) {
        if (smoother == null) {
            // The smoother is seeded from level only on the first call; later calls reuse its
            // state and do not reseed it.
            smoother = new SmoothedValue(level.getLevel());
        }
        smoother.process(target, step, curve, signal, context);
    }

    public SampleBuffer evaluate(ArrayMap streams, ObjectStack store, ObservableArrayList nodes, int count, TimeContext context) {
        // Ignores streams, store and nodes, and passes the current level and count to addOffset on
        // a new buffer.
        SampleBuffer buffer = new SampleBuffer();
        buffer.addOffset(level.getLevel(), count);
        return buffer;
    }
}
