/*
 * Audio node whose createParameter wraps each shared property in a ShapedVoice bound to this node.
 * The constructor passes the processor, voice count, model, patch and label to AudioNode2 and
 * keeps the editor.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class ToneSourceFactory extends AudioNode2
{
	public final PianoRollEditor editor;


	@Override
	public AbstractFloatParameter createParameter(SharedProperty prop)
	{
		return new ShapedVoice(this, prop);
	}

	public ToneSourceFactory(final PianoRollEditor editor, final BufferProcessor cpk, float dirtyVoiceCount, ParameterModel cont, MidiPatchMessage patch, String label)
	{
		super(cpk, dirtyVoiceCount, cont, patch, label);
		
		this.editor = editor;
	}
	
	
}
