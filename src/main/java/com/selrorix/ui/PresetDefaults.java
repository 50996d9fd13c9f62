/*
 * Builds a SynthPanel and then writes a fixed set of starting values into its controls. Numeric
 * controls are cast to ParamControl, ChildContainerNode, AutomationParameter or TimelineClip to
 * reach their value property, and are given floats such as 2, 15, 64, 96, 100 and 127. Filter
 * types and LFO waveforms instead take CurveKind and DefaultConfig constants.
 */
package com.selrorix.ui;

/**
 * Synth panel with preset default values.
 */
public final class PresetDefaults extends SynthPanel {
    public PresetDefaults(final DeviceModel device, final Playback playback) {
        // Every control cast and written below must already exist when the superclass constructor
        // returns. A null control throws NullPointerException, and a control of another runtime
        // type throws ClassCastException at its cast.
        super(device, playback);
        ((ParamControl) this.oscCount).value.set(2f);
        ((ChildContainerNode) this.oscDrift).value.set(64f);
        ((ChildContainerNode) this.subDrift).value.set(127f);
        ((ChildContainerNode) this.subDetune).value.set(127f);
        ((ChildContainerNode) this.unisonCount).value.set(64f);
        ((ChildContainerNode) this.unisonDetune).value.set(64f);
        ((ChildContainerNode) this.unisonSpread).value.set(64f);
        ((ChildContainerNode) this.unisonClockRate).value.set(32f);
        ((ChildContainerNode) this.polyDetune).value.set(100f);
        ((ChildContainerNode) this.polyDrift).value.set(96f);
        ((ChildContainerNode) this.intervalOctaves).value.set(10f);
        ((ChildContainerNode) this.globalDrift).value.set(64f);
        ((AutomationParameter) this.globalPan).value.set(64f);
        ((ChildContainerNode) this.glideTime).value.set(64f);
        ((ChildContainerNode) this.balanceDepth).value.set(64f);
        // Filter types take CurveKind constants directly without a cast, so the declared type of
        // these fields already exposes a value property that accepts them rather than floats.
        this.filter1Type.value.set(CurveKind.LINEAR);
        this.filter2Type.value.set(CurveKind.LOG);
        // The three LFO waveforms each take a separate DefaultConfig constant from ru.dalravik
        // rather than a numeric value.
        this.lfo1Waveform.value.set(ru.dalravik.DefaultConfig.DEFAULT_WAVE);
        this.lfo2Waveform.value.set(ru.dalravik.DefaultConfig.DEFAULT_FILTER);
        this.lfo3Waveform.value.set(ru.dalravik.DefaultConfig.DEFAULT_TUNE);
        ((ParamControl) this.filter1Enabled).value.set(1f);
        ((ParamControl) this.multiband.levelControl).value.set(0f);
        ((ChildContainerNode) this.lfo1FirstDepth).value.set(127f);
        ((ChildContainerNode) this.lfo1SecondDepth).value.set(127f);
        ((ChildContainerNode) this.lfo1ThirdDepth).value.set(127f);
        ((ChildContainerNode) this.lfo1FourthDepth).value.set(127f);
        ((ChildContainerNode) this.lfo1CustomDepth).value.set(127f);
        ((ChildContainerNode) this.lfo2FirstDepth).value.set(127f);
        ((ChildContainerNode) this.lfo2SecondDepth).value.set(127f);
        ((ChildContainerNode) this.lfo2ThirdDepth).value.set(127f);
        ((ChildContainerNode) this.lfo2FourthDepth).value.set(127f);
        ((ChildContainerNode) this.lfo2FifthDepth).value.set(127f);
        ((ChildContainerNode) this.lfo2CustomDepth).value.set(127f);
        ((ParamControl) this.filter2Enabled).value.set(1f);
        ((ParamControl) this.multiband.levelControl).value.set(0f);
        ((ParamControl) this.filter2CutoffMode).value.set(5f);
        ((ChildContainerNode) this.firstSourceTopDepth).value.set(15f);
        ((TimelineClip) this.firstSourceTopRoute).value.set(15f);
        ((ChildContainerNode) this.multiband.inputGain).value.set(64f);
        ((ChildContainerNode) this.multiband.outputGain).value.set(64f);
        ((ChildContainerNode) this.multiband.dynamicsSection.pitchEnv).value.set(64f);
        ((ChildContainerNode) this.multiband.modulationSection.velocity).value.set(64f);
        ((ChildContainerNode) this.multiband.distortionSection.decayKnob).value.set(64f);
        ((ChildContainerNode) this.multiband.compressorSection.cutoffKnob).value.set(64f);
    }
}
