/*
 * Parameter entry that wraps a single ParamControl built from an audio node, a MIDI patch message
 * and a string. The first constructor takes name, source and level from the panel model's context.
 * The second gives the object and choice slider to the superclass and builds the control from the
 * inherited name. control, parameter and param all refer to the same instance.
 */
package com.selrorix.ui;

public final class ProcessingStage extends ParameterEntry {
    public final ParamControl control;
    public final ParamControl parameter;
    public final ParamControl param;
    public final SharedProperty property = value;
    public final SharedProperty selection = value;
    public final SharedProperty modeProperty = value;

    public ProcessingStage(final AudioNode audioNode, final PanelModel panelModel, final MidiPatchMessage midiPatchMessage, final String s) {
        super(panelModel.context.name, panelModel.context.source, panelModel.context.level);
        this.control = new ParamControl(audioNode, panelModel.context.name, panelModel.context.level, midiPatchMessage, s);
        this.parameter = this.control;
        this.param = this.control;
    }

    public ProcessingStage(final AudioNode audioNode, final Object o, final MidiPatchMessage midiPatchMessage, final ChoiceSlider choiceSlider, final String s) {
        super(o, choiceSlider);
        // this.name is read after super(o, choiceSlider) has run, so it holds whatever the
        // superclass set from those arguments.
        this.control = new ParamControl(audioNode, this.name, choiceSlider, midiPatchMessage, s);
        this.parameter = this.control;
        this.param = this.control;
    }
}
