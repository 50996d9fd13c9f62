package com.selrorix.ui;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.AbstractFloatParameter;

/**
 * Specifies a ranged processor node, which is configured to operate with a given range of values.
 * It extends {@link AudioNode2} and includes a minimum and maximum bound for the parameter range.
 */
public final class RangedProcessorSpec extends AudioNode2 {
    public final double lowBound;   // Lower bound for the parameter range
    public final double highBound;  // Upper bound for the parameter range

    // Reference to the EnvelopeUnit associated with this spec
    public final EnvelopeUnit owner;

    /**
     * Constructor for the RangedProcessorSpec.
     *
     * @param owner The EnvelopeUnit that owns this spec.
     * @param processor The processor passed to the base node.
     * @param defaultValue The value passed to the base node.
     * @param paramModel The parameter model.
     * @param midiPatch The MIDI patch message passed to the base node.
     * @param paramName The name passed to the base node.
     * @param min The minimum value for the parameter range.
     * @param max The maximum value for the parameter range.
     */
    public RangedProcessorSpec(EnvelopeUnit owner, BufferProcessor processor,
                               float defaultValue, ParameterModel paramModel,
                               MidiPatchMessage midiPatch, String paramName,
                               double min, double max) {
        // Call the superclass constructor to initialize the audio node specification
        super(processor, defaultValue, paramModel, midiPatch, paramName);
        this.owner = owner;  // Associate the spec with its owner (EnvelopeUnit)
        this.lowBound = min;  // Set the lower bound for the parameter range
        this.highBound = max; // Set the upper bound for the parameter range
    }

    /**
     * Creates a new parameter mapping with the defined range.
     *
     * @param property The shared property to be associated with the parameter.
     * @return A mapping over the range from the lower to the upper bound.
     */
    @Override
    public AbstractFloatParameter createParameter(SharedProperty property) {
        // Create a new parameter instance with the defined bounds
        return new AbstractFloatParameter(property) {
            // the bounds are read here, as the base constructor asks for the parameter before they are set
            @Override
            public float computeValue(float v) {
                return AudioMath.powerLerpFloat(lowBound, highBound, 1.0, v, 2.0);
            }
        };
    }
}
