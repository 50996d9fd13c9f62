/*
 * Holds the controls of an envelope-driven resonator voice and renders one block through it. The
 * constructor builds knobs, sliders and two choice stages tied to the owning processor. process
 * renders each knob into a Signal, chooses a shape source by the mode control, and hands all
 * values to the ResonatorVoice mixer, returning the frames it gives back. The static block fills
 * the shared choice lists that every instance's stages use.
 */
package com.selrorix.ui;

import com.renmenia.*;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import ru.dalravik.DefaultConfig;
import ru.dalravik.NoteLength;
import ru.dalravik.TimeContext;

public final class FilterSettings {
    /**
     * Reused every block as the constant signal in the non-zero mode, so process sets its value
     * instead of allocating a new Signal.
     */
    public Signal lastEnvelope;
    public SharedProperty selectedChannel;
    public BoundListProperty sampleSource;
    public ResonatorVoice mixer;
    public ProcessingStage presetControl;
    public ProcessingStage modeControl;
    public ChildContainerNode decayKnob;
    public ChildContainerNode attackKnob;
    public ChildContainerNode shapeKnob;
    public ChildContainerNode holdKnob;
    public ChildContainerNode releaseKnob;
    public ParamControl rateSlider;
    public ParamControl mixSlider;
    public ParamControl offsetSlider;
    public ParamControl depthSlider;
    public static ObservableList modeChoices;
    public static ChoiceSlider modeOptions;
    public static ChoiceSlider shapeOptions;
    public Signal pitchOut;
    public Signal levelOut;
    public Signal timeOut;
    public Signal outputBuffer;
    public AbstractProcessor owner;
    public Signal attackGain;

    public float[][] process(float[][] outFrames, ArrayMap ctx, double sampleRate, ObservableArrayList scales, TimeContext timeInfo) {
        // Note the pairing: pitchOut comes from decayKnob, attackGain from attackKnob, levelOut
        // from holdKnob and timeOut from releaseKnob.
        pitchOut = ModuleRenderer.render(this.decayKnob, ctx, this.owner.voices, 16, scales, timeInfo);
        attackGain = ModuleRenderer.render(this.attackKnob, ctx, this.owner.voices, 16, scales, timeInfo);
        levelOut = ModuleRenderer.render(this.holdKnob, ctx, this.owner.voices, 16, scales, timeInfo);
        timeOut = ModuleRenderer.render(this.releaseKnob, ctx, this.owner.voices, 16, scales, timeInfo);
        EnvelopeMode mode = EnvelopeMode.ENVELOPE;
        // A mode value of exactly 0 takes the shape from shapeKnob's rendered buffer; any other
        // value uses a constant rate from the preset note length.
        if (((ParamControl) modeControl.control).param.getValue() == 0.0F) {
            SampleBuffer outputBufferRenderable = shapeKnob.render(ctx, owner.voices, scales, 16, timeInfo);
            outputBuffer = outputBufferRenderable.render(this.owner.voices, scales, timeInfo);
        } else {
            // Stores the reciprocal of the preset's length as converted at the frame rate.
            // presetControl's value must be a NoteLength or the cast fails.
            lastEnvelope.setValue((float)(1.0/ NoteLength.convert((NoteLength) presetControl.value.get(), timeInfo.getFrameRate())));
            outputBuffer= lastEnvelope;
            mode= EnvelopeMode.ALTERNATE;
        }

        // Only the first sample of pitchOut, levelOut and attackGain is used per block. pitchOut
        // is scaled by 127, so 0.5 becomes 63.5, and offset is divided by 127, so 127 becomes 1.0.
        outFrames= mixer.render(outFrames, timeOut, 127.0F*pitchOut.valueAt(0), levelOut.valueAt(0),
                attackGain.valueAt(0), (DefaultConfig)selectedChannel.get(), outputBuffer,
                mode, mixSlider.param.getValue(), 1.0F*offsetSlider.param.getValue()/127.0F, depthSlider.param.getValue(), timeInfo);
        return outFrames;
    }


    public FilterSettings(AbstractProcessor owner)
    {
        // rateSlider reads its choices through sampleSource, which is bound to this channel
        // property. process passes the property's current value to the mixer as a DefaultConfig.
        this.selectedChannel= new SharedProperty(DefaultConfig.DEFAULT_CHANNEL);
        this.sampleSource= new BoundListProperty(selectedChannel, DefaultConfig.ITEMS);
        this.mixer= new ResonatorVoice(true);
        this.lastEnvelope= new Signal(0.0F);
        this.owner=owner;
        this.decayKnob = new ChildContainerNode((AbstractProcessor)owner,
                (float)0, SettingDefaults.DECAY, ParamIds.DECAY.id ,
                MathUtils.text(""), Ranges.DECAY, 1.0F, 0.0F );
        this.attackKnob = new ChildContainerNode((AbstractProcessor)owner,
                64.0F, SettingDefaults.ATTACK, ParamIds.ATTACK.id ,
                TextValue.text(""), Ranges.ATTACK, 1.0F, 0.0F );
        this.shapeKnob = new ChildContainerNode((AbstractProcessor)owner,
                (float)50, SettingDefaults.amount40, ParamIds.SHAPE.id ,
                MathUtils.text(""), Ranges.SHAPE, 1.0F, 0.0F );
        this.holdKnob = new ChildContainerNode((AbstractProcessor)owner,
                (float)32, SettingDefaults.amount41, ParamIds.HOLD.id,
                TextValue.text(""), Ranges.HOLD, 1.0F, 0.0F );
        this.releaseKnob = new ChildContainerNode((AbstractProcessor)owner,
                (float)32, SettingDefaults.RELEASE, ParamIds.RELEASE.id ,
                MathUtils.text(""), Ranges.RELEASE, 1.0F, 0.0F );
        this.rateSlider = new ParamControl((AbstractProcessor)owner,
                sampleSource, SettingDefaults.primaryChoice1, ParamIds.RATE.id,
                TextValue.text(""));
        this.mixSlider = new ParamControl((AbstractProcessor)owner,
                (float)54, SettingDefaults.amount42, ParamIds.MIX.id,
                MathUtils.text(""));
        this.offsetSlider = new ParamControl((AbstractProcessor)owner,
                (float)0, SettingDefaults.level38, ParamIds.OFFSET.id,
                TextValue.text(""));
        this.depthSlider = new ParamControl((AbstractProcessor)owner,
                (float)127, SettingDefaults.amount43, ParamIds.DEPTH.id,
                MathUtils.text(""));
        // presetControl and modeControl rely on the static block having built shapeOptions,
        // modeOptions and modeChoices. Class initialization guarantees this before any constructor
        // runs, and modeControl starts at the first choice, "Off".
        presetControl = new ProcessingStage((AbstractProcessor)owner, NoteLength.DEFAULT_PRESET, ParamIds.PRESET.id, shapeOptions, TextValue.text(""));
        modeControl = new ProcessingStage((AbstractProcessor)owner, modeChoices.get(0), ParamIds.MODE.id, modeOptions , MathUtils.text(""));
    }


    static {
        // Shared across all instances; the first entry is the default mode.
        FilterSettings.modeChoices = FXCollections.observableArrayList(new String[] { "Off", TextValue.text("") });
        FilterSettings.shapeOptions = new ChoiceSlider(MathUtils.text(""), NoteLength.DEFAULT_SHAPE);
        FilterSettings.modeOptions = new ChoiceSlider(TextValue.text(""), FilterSettings.modeChoices);
    }
}
