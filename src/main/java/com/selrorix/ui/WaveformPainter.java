/*
 * Is an automation parameter that renders the source value into an EnvelopeState on each
 * processing call. Before rendering, the value is passed through the volume controller's
 * snapToUnity.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class WaveformPainter extends AutomationParameter {
	

    public final VolumeController volume;
    public final EnvelopeState renderer;
    
	public WaveformPainter(VolumeController owner, BufferProcessor source, Float value,
			ParameterModel name, MidiPatchMessage task,  String label, float min, float max,  EnvelopeState renderer) {
		super( source, value, name, task,   label, min, max);
		this.volume = owner;
		this.renderer = renderer;
	}

	@Override
	public void process(TimeContext context) {
	    	// The current position and buffer size come from the context on each call. The fixed
	    	// 1f is passed through as the fourth render argument.
	    	renderer.render(volume.snapToUnity(source.getValue()), context.getPosition(), context.getBufferSize(), 1f, context);
		}




}
