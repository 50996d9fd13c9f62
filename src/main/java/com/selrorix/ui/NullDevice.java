/*
 * Playback that does nothing: note, attach, detach and control calls are ignored, getState returns
 * null and the label is a decoded constant. Each instance owns a fresh ObjectRegistry, so callers
 * that ask for a registry get a non-null one.
 */
package com.selrorix.ui;

public final class NullDevice implements Playback
{
	public ObjectRegistry registry = new ObjectRegistry();

    @Override
    public void handleNote(MidiNoteEvent event, AudioNode source)
	{
		// Not implemented
	}

    @Override
    public void attach(AudioNode buffer)
    {
    }

    @Override
    public void detach(AudioNode buffer)
    {
    }

    @Override
    public void applyControl(ParameterControl parameter, float value, boolean propagateToModel, boolean revert, boolean global)
    {
    }

    @Override
    public DeviceInfo getState()
    {
    	return null;
    }

    @Override
    public String getLabel()
    {
        return DeviceStrings.decode("");
    }

    @Override
	public ObjectRegistry getRegistry()
	{
        return registry;
    }
}
