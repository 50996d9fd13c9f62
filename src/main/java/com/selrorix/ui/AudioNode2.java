/*
 * Control that builds its float parameter and registers it on the buffer processor.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public abstract class AudioNode2 extends ParamControl {

    public final AbstractFloatParameter parameter;

    public AudioNode2(BufferProcessor processor, float value, ParameterModel model, MidiPatchMessage key, String name) {
        super(processor, value, model, key, name);
        // This runs inside the superclass constructor, so subclass fields are still unassigned
        // when createParameter is called; AmpDecayParameter's panel, for instance, is null there.
        this.parameter = createParameter(this.level);
        processor.addListener(this.parameter);
    }

    public abstract AbstractFloatParameter createParameter(SharedProperty property);
}
