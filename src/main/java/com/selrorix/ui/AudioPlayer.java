/*
 * Declares a player for one audio file: play and pause, seeking with a check beforehand, channel
 * and track access by index, output and canvas hookup, and release. Buffer size has a default of
 * 1024, while sample rate must be supplied by each implementation.
 */
package com.selrorix.ui;

import java.util.Set;

public interface AudioPlayer
{

    public abstract void play();

    public abstract void setPosition(final double val);

    public abstract int getChannelCount();

    public abstract boolean isPlaying();

    public abstract double getPosition();

    public abstract void pause();

    public abstract boolean canSeek(final double val);

    public abstract String getFileName();

    public abstract ru.dalravik.AudioChannel getTrack(final int val);

    public abstract void release();

    public abstract AudioOutput getOutput();

    public abstract ru.dalravik.AudioChannel getChannel(final int val);

    public abstract void connect(final Set targets, final int colored);

    public abstract void reset();

    public abstract int getLength();

    /**
     * Default buffer size
     */
    public default int getBufferSize()
    {
        // A fixed value that does not depend on the sample rate or channel count; implementations
        // that need another size override this method.
        return 1024;
    }

    public int getSampleRate();

    public abstract void setCanvas(final Canvas2 val);

}
