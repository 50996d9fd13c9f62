package com.selrorix.ui;

/**
 * Synth panel with preset default values.
 */
public final class PresetDefaults extends SynthPanel {
    public PresetDefaults(final DeviceModel device, final Playback playback) {
        super(device, playback);
        ((ParamControl) this.voiceGain).value.set(2f);
        ((ChildContainerNode) this.attackKnob).value.set(64f);
        ((ChildContainerNode) this.decayKnob).value.set(127f);
        ((ChildContainerNode) this.sustainKnob).value.set(127f);
        ((ChildContainerNode) this.releaseKnob).value.set(64f);
        ((ChildContainerNode) this.lfoRateKnob).value.set(64f);
        ((ChildContainerNode) this.lfoDepthKnob).value.set(64f);
        ((ChildContainerNode) this.filterKnob).value.set(32f);
        ((ChildContainerNode) this.reverbKnob).value.set(100f);
        ((ChildContainerNode) this.delayKnob).value.set(96f);
        ((ChildContainerNode) this.chorusKnob).value.set(10f);
        ((ChildContainerNode) this.resonanceKnob).value.set(64f);
        ((AutomationParameter) this.automationRate).value.set(64f);
        ((ChildContainerNode) this.osc1Knob).value.set(64f);
        ((ChildContainerNode) this.osc2Knob).value.set(64f);
        this.curveSelect.value.set(CurveKind.LINEAR);
        this.modeSelect.value.set(CurveKind.LOG);
        this.waveSelect.value.set(ru.dalravik.DefaultConfig.DEFAULT_WAVE);
        this.filterSelect.value.set(ru.dalravik.DefaultConfig.DEFAULT_FILTER);
        this.tuneSelect.value.set(ru.dalravik.DefaultConfig.DEFAULT_TUNE);
        ((ParamControl) this.mixControl).value.set(1f);
        ((ParamControl) this.modulation.depthControl).value.set(0f);
        ((ChildContainerNode) this.noteKnob).value.set(127f);
        ((ChildContainerNode) this.velocityKnob).value.set(127f);
        ((ChildContainerNode) this.bendKnob).value.set(127f);
        ((ChildContainerNode) this.panKnob).value.set(127f);
        ((ChildContainerNode) this.pwKnob).value.set(127f);
        ((ChildContainerNode) this.filterEnvKnob).value.set(127f);
        ((ChildContainerNode) this.ampEnvKnob).value.set(127f);
        ((ChildContainerNode) this.lfoKnob).value.set(127f);
        ((ChildContainerNode) this.portaKnob).value.set(127f);
        ((ChildContainerNode) this.modKnob).value.set(127f);
        ((ChildContainerNode) this.expressionKnob).value.set(127f);
        ((ParamControl) this.volumeControl).value.set(1f);
        ((ParamControl) this.modulation.depthControl).value.set(0f);
        ((ParamControl) this.tempoControl).value.set(5f);
        ((ChildContainerNode) this.polyKnob).value.set(15f);
        ((TimelineClip) this.voicesTimeline).value.set(15f);
        ((ChildContainerNode) this.subPanel.knobA).value.set(64f);
        ((ChildContainerNode) this.subPanel.knobB).value.set(64f);
        ((ChildContainerNode) this.subPanel.sectionI.knob).value.set(64f);
        ((ChildContainerNode) this.subPanel.sectionJ.knob).value.set(64f);
        ((ChildContainerNode) this.subPanel.sectionL.knob).value.set(64f);
        ((ChildContainerNode) this.subPanel.sectionD.knob).value.set(64f);
    }
}
