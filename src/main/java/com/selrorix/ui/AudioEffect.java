/*
 * Declares an audio source that also exposes its file track, a time context, a playback position,
 * and reverse, skip, rewind and toggle controls.
 */
package com.selrorix.ui;

public interface AudioEffect extends AudioSource
{

    public abstract void setTimeContext(final ru.dalravik.TimeContext val);

    public abstract AudioFileTrack getFileTrack();

    public abstract void reverse();

    public abstract double getPosition();

    public abstract void skipForward();

    public abstract void rewind();

    public abstract void toggle();
}
