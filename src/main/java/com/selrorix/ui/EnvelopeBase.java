/*
 * Drives a FilterProcessor from two 0–127 parameters. Each process call copies the end parameter
 * into outputGain and the start parameter into gainTarget, then renders the block through the
 * processor with the shared state. A third parameter picks one of DefaultConfig.TYPES through the
 * mode list bound to timeProperty. Subclasses decide how a control's value is read.
 */
package com.selrorix.ui;

import ru.dalravik.DefaultConfig;
import ru.dalravik.TimeContext;

public abstract class EnvelopeBase {
public BoundListProperty mode;
public SharedProperty timeProperty;
public AudioNode owner;
public ParamControl endParam;
public ParamControl startParam;
public ParamControl amountParam;
public Signal gainTarget;
public Signal outputGain;
/**
 * Filter state kept between process calls and passed to every render.
 */
public WrappedValue state = new WrappedValue(0.0, false);
public FilterProcessor processor = DspHelper.createProcessor(DefaultConfig.DEFAULT_TYPE, Constants.DEFAULT);
public void process(float[] samples, boolean enabled, TimeContext context) {
double endValue = this.readDouble(this.endParam);
// Both signals are updated before render, which reads them for this block.
this.outputGain.setValue((float)endValue);
this.gainTarget.setValue(this.readFloat((ParameterControl)this.startParam));
this.processor.render(this.state, samples, context.getLength(), this.outputGain, this.gainTarget, 0, null, null, 0.0, enabled, 1.0F, Signal.DEFAULT, true, null, context);
}
public abstract double readDouble(ParamControl control);
public abstract float readFloat(ParameterControl control);
public EnvelopeBase(AudioNode owner, String endKey, String endLabel, MidiPatchMessage endMessage, String startKey, String startLabel, MidiPatchMessage startMessage, String amountKey, String amountLabel, MidiPatchMessage amountMessage) {
this.timeProperty = new SharedProperty(DefaultConfig.DEFAULT_TYPE);
this.mode = new BoundListProperty(this.timeProperty, DefaultConfig.TYPES);
this.timeProperty.addListener(new SelectionChangeListener11(this, true));
this.outputGain = new Signal(0.0F);
this.gainTarget = new Signal(0.0F);
this.owner = owner;
this.endParam = new ParamControl(owner, 0.0F, new ParameterModel(endKey, 0.0, 127.0, 1.0), endMessage, endLabel);
this.startParam = new ParamControl(owner, 0.0F, new ParameterModel(startKey, 0.0, 127.0, 1.0), startMessage, startLabel);
// The range is 0 to TYPES.size()-1 in steps of 1, so each integer picks one type; with three types
// the range is 0–2.
this.amountParam = new ParamControl(owner, this.mode, new ParameterModel(amountKey, 0.0, DefaultConfig.TYPES.size() - 1, 1.0, Converters.choiceConverter(DefaultConfig.TYPES)), amountMessage, amountLabel);
}
}
