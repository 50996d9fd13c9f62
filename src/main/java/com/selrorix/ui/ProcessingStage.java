package com.selrorix.ui;

public final class ProcessingStage extends ParameterEntry {
    public final ParamControl control;

    public ProcessingStage(final AudioNode audioNode, final PanelModel panelModel, final MidiPatchMessage midiPatchMessage, final String s) {
        super(panelModel.control.name, panelModel.context.source, panelModel.control.label);
        this.control = new ParamControl(audioNode, panelModel.context.name, panelModel.context.level, midiPatchMessage, s);
    }

    public ProcessingStage(final AudioNode audioNode, final Object o, final MidiPatchMessage midiPatchMessage, final ChoiceSlider choiceSlider, final String s) {
        super(o, choiceSlider);
        this.control = new ParamControl(audioNode, this.name, choiceSlider, midiPatchMessage, s);
    }
}
