/*
 * Float parameter whose value goes through a fixed linear map before FrequencyScale.toFrequency
 * converts it.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class LogVelocityCurve extends AbstractFloatParameter
{
    public final OwnedOscillatorA oscillator;

    public LogVelocityCurve(OwnedOscillatorA oscillator, SharedProperty source)
	{
        super(source);
        this.oscillator = oscillator;
	}

	@Override
    public float computeValue(float value)
	{
        // Example: 0 maps to 1.0, 127 to 0.5 and 254 to 0 before the conversion.
        return (float) FrequencyScale.toFrequency((127f - value * 0.5f) / 127f);
	}
}
