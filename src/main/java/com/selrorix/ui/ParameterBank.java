/*
 * Groups a processor's voice controls (velocity, panning, cutoff, resonance, detune, decay, level
 * and pitch) and runs one processing pass with them. The constructor binds each control to the
 * parent processor with a default value, a controller number and a label. process renders six of
 * them to Signals, passing 16 and the parent's voices. It then feeds the signals, config and the
 * pitch level to the first SpectrumEngine. Also holds static string helpers, two of which return
 * their input unchanged.
 */
package com.selrorix.ui;

public final class ParameterBank {
    public SharedProperty config = new SharedProperty(ru.dalravik.DefaultConfig.INITIAL);
    public AbstractProcessor parent;
    public BoundListProperty interop = new BoundListProperty(config, ru.dalravik.DefaultConfig.SHARED);
    public ChildContainerNode velocity;
    public ChildContainerNode panning;
    public ChildContainerNode cutoff;
    public ChildContainerNode detune;
    public ChildContainerNode resonance;
    public ParamControl levelControl;
    public ParamControl pitchControl;
    public ChildContainerNode decayTime;
    public float[][][] voiceMemory;
    /**
     * Six engines are created, but process only uses index 0.
     */
    public SpectrumEngine[] voices={new SpectrumEngine(false),new SpectrumEngine(false),new SpectrumEngine(false),new SpectrumEngine(false),new SpectrumEngine(false),new SpectrumEngine(false)};

    public float[][] process(float[][] frames, ArrayMap memory, ObservableArrayList voices, ru.dalravik.TimeContext context) {
        Signal velocitySignal = ModuleRenderer.renderSignal(this.velocity, memory, parent.voices, 16, voices, context);
        Signal panningSignal = ModuleRenderer.renderSignal(this.panning, memory, parent.voices, 16, voices, context);
        Signal cutoffSignal = ModuleRenderer.renderSignal(this.cutoff, memory, parent.voices, 16, voices, context);
        Signal resonanceSignal = ModuleRenderer.renderSignal(this.resonance, memory, parent.voices, 16, voices, context);
        Signal detuneSignal = ModuleRenderer.renderSignal(this.detune, memory, parent.voices, 16, voices, context);
        Signal decaySignal = ModuleRenderer.renderSignal(decayTime, memory, parent.voices, 16, voices, context);
        int r = (int) pitchControl.level.currentValue();
        // Only the first sample of the velocity, cutoff, panning and decay signals is used;
        // resonance and detune are passed as whole signals. Velocity is multiplied by 127 and
        // pitch is truncated to an int.
        frames= this.voices[0].process(frames, context, resonanceSignal, velocitySignal.valueAt(0) * 127, cutoffSignal.valueAt(0), panningSignal.valueAt(0),
                (ru.dalravik.DefaultConfig) config.get(), detuneSignal, CvMode.NORMAL, 64f, 0, 127, (int) pitchControl.level.currentValue(), decaySignal.valueAt(0));

        return frames;
    }

    public ParameterBank(AbstractProcessor parent) {
        this.parent = parent;
        // Velocity starts at 0, decay at 20 and panning, detune, cutoff and resonance at 64.
        velocity = new ChildContainerNode(parent,(float) 0, com.renmenia.SettingDefaults.VELOCITY,ControlChange.VELOCITY.number, ModuleRenderer.decode(""), ParamScales.VELOCITY,1.0F, 0f);
        panning = new ChildContainerNode(parent, 64f, com.renmenia.SettingDefaults.sharedLevel4,ControlChange.PANNING.number,ParamLabels.decode(""), ParamScales.PANNING,1.0F, 0f);
        detune = new ChildContainerNode(parent, (float) 64f, com.renmenia.SettingDefaults.level42,ControlChange.DETUNE.number, ModuleRenderer.decode(""), ParamScales.DETUNE,1.0F, 0f);
        cutoff = new ChildContainerNode(parent, 64f, com.renmenia.SettingDefaults.CUTOFF,ControlChange.CUTOFF.number, ParamLabels.decode(""), ParamScales.CUTOFF,1.0F, 0f);
        resonance = new ChildContainerNode(parent, 64f, com.renmenia.SettingDefaults.RESONANCE,ControlChange.RESONANCE.number, ModuleRenderer.decode(""), ParamScales.RESONANCE,1.0F, 0f);
        // The level control is built on interop, the list property created over config.
        levelControl = new ParamControl(parent, interop, com.renmenia.SettingDefaults.primaryChoice2, ControlChange.LEVEL.number, ParamLabels.decode(""));
        pitchControl = new  ParamControl(parent, 1, com.renmenia.SettingDefaults.PITCH,ControlChange.PITCH.number, ModuleRenderer.decode(""));
        decayTime = new ChildContainerNode(parent, (float) 20f, com.renmenia.SettingDefaults.DECAY, ControlChange.DECAY.number,ParamLabels.decode(""), ParamScales.DECAY, 1.0F, 0f);
    }

    /**
     * s must be a String or the cast throws. The result has the same length as the input.
     */
    public static String unscramble(Object s){
        int key2=1<<3 ^3 ^5;
        StringBuilder builder = new StringBuilder((String) s);
        char[] data = builder.toString().toCharArray();
        int ptr=data.length-1;
        int key=1 ^ 3<< 2,key3=3 ^ 5,key1=key3 << 4 ^key;

        // walks from the end, alternating the two xor keys
        while(ptr>=0){
            // The last character of each pair uses key1 and the one before it uses 3. With an odd
            // length, the first character falls to key1 and the loop breaks.
            data[ptr]=(char) ((int)builder.charAt(ptr)^key1);
            if(ptr-1<0)break;
            data[ptr-1]=(char) ((int)builder.charAt(ptr-1) ^3);
            ptr-=2;
        }
        return new String(data);
    }

    public static String decode(String s) {
        return s;
    }

    public static String displayName(String s) {
        return s;
    }
}
