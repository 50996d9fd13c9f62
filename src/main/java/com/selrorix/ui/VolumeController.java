/*
 * Wraps an automation parameter whose values pass through a power curve set by min, max and curve
 * settings. The constructor converts the initial value and builds the control and envelope state.
 * setValue and snapToUnity both pass values through AudioMath with the same range and curve.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.PowerParameters;

public final class VolumeController
{
    private PowerParameters power;
    public AutomationParameter control;
    public Signal signal;

    public void setValue( float value )
    {
        // The incoming value goes through AudioMath.toFloatInterpolated with the stored range and
        // curve before it reaches the control.
        value = AudioMath.toFloatInterpolated( value,
                this.power.min,
                this.power.max,
                this.power.curve );
        this.control.value.setValue( value );
    }

    public VolumeController( float value,
            ParameterModel manager,
            PowerParameters power,
            String name,
            BufferProcessor snapshot,
            int type )
    {
        this.power = power;
        // The control gets the converted value and EnvelopeState gets the raw value; power is set
        // first because setValue and snapToUnity read it.
        float converted = power.convert( value );
        var parameterState = new EnvelopeState( value );
        this.signal = parameterState.signal;
        this.control = new WaveformPainter( this,
                snapshot,
                converted,
                manager,
                new MidiPatchMessage( type ),
                name,
                1.0f,
                0.0f,
                parameterState );
    }

    public VolumeController( float value,
            String title,
            PowerParameters power,
            String name,
            BufferProcessor snapshot,
            int type )
    {
        // Builds a ParameterModel from the title, the curve's initial value and the converted
        // value, then runs the main constructor, so the value is converted twice.
        this( value,
                new ParameterModel( title,
                        power.initial,
                        power.convert( value ) ),
                power,
                name,
                snapshot,
                type );
    }

    public AutomationParameter getController()
    {
        return this.control;
    }

    public float snapToUnity( float value )
    {
        value = (float) AudioMath.normalizedPower( value,
                this.power.min,
                this.power.max,
                this.power.curve );
        // Results within 0.01 of unity snap to exactly 1, so 0.995 becomes 1 while 0.98 stays
        // 0.98.
        if ( Math.abs( 1f - value ) < 0.01f )
        {
            value = 1f;
        }
        return value;
    }
}
