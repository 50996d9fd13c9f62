/*
 * A Playback that does nothing: attach, detach, handleNote and applyControl have empty bodies,
 * getState returns null, getLabel returns a fixed unmasked string, and getRegistry returns the one
 * ObjectRegistry created in the constructor.
 */
package com.selrorix.ui;

public final class PlaybackStub implements Playback
{
    public ObjectRegistry registry;

    public PlaybackStub()
    {
        registry = new ObjectRegistry();
    }

    @Override
    public void detach(AudioNode node)
    {

    }

    @Override
    public void handleNote(MidiNoteEvent note, AudioNode node)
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
        return SortUtil.unmask("");
    }

    @Override
    public void applyControl(ParameterControl targetUid, float value, boolean isDeltaValue, boolean add, boolean ramp)
    {

    }

    @Override
    public ObjectRegistry getRegistry()
    {
        return registry;
    }

    @Override
    public void attach(AudioNode node)
    {

    }


}
