/*
 * A boolean parameter property tied to a sequencer track that is never serialized. Once loaded, a
 * false value resets the track's mode to TrackState.DEFAULT, while true leaves the mode alone.
 */
package com.selrorix.ui;

import ru.telledor.binding.ParameterProperty;

public final class PanelStateProperty   extends ParameterProperty
{
    public final SequencerTrack track;

    public PanelStateProperty(final SequencerTrack playback, final Boolean value, final String name, final SequencerTrack track)
    {
        super(playback, value, name);
        this.track = track;
    }

    @Override
    public boolean isSerializable()
    {
        return false;
    }

    @Override
    public void notifyLoaded()
    {
        if (!(Boolean) get())
        {
            this.track.mode.set(TrackState.DEFAULT);
        }
    }
}
