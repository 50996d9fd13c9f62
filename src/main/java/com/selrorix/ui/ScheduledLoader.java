/*
 * Drives a metronome from transport callbacks. While stopped, a count-in clicks at counter 0, 48,
 * 96 and 144 (four clicks) and starts playback at 192. While playing, it clicks every 48 ticks.
 * pending, once set, restarts the count-in at zero on the next callback. Each click sends a note
 * to the settings track and schedules a CacheLoadTask 100 ms later with that note and the sample
 * rate.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class ScheduledLoader implements Listener
{
    public ru.es.SelrorixStudio.MainWindow owner;
    public AudioTrack settings;
    /**
     * Integer.MAX_VALUE means no count-in is running; 0 to 191 means one is in progress.
     */
    public int counter = Integer.MAX_VALUE;
    public Property<Boolean> valueProperty = new SharedProperty<>(false);
    public boolean pending = false;
    public boolean lastState = false;

    public ScheduledLoader(ru.es.SelrorixStudio.MainWindow owner)
    {
        this.owner = owner;
        owner.getTransport().recording.addListener(new BooleanToggleListener(this, owner));
    }

    @Override
    public void onChange(boolean playing, int tick, long sampleRate, boolean flag, ChangeEvent changeEvent)
    {
        if (pending)
        {
            counter = 0;
            pending = false;
        }
        // This runs after the pending check, so a change of playing state in the same callback
        // cancels a count-in that was just armed.
        if (lastState != playing)
        {
            counter = Integer.MAX_VALUE;
            lastState = playing;
        }
        if (!playing)
        {
            // count-in: a click every 48 ticks, then playback is switched on at 192
            if (counter < 192)
            {
                if (counter % 48 == 0)
                    playBeat(counter, sampleRate, true);
                counter++;
            }
            else if (counter == 192)
            {
                owner.getTransport().playing.set(true);
                // playing and tick are overwritten locally, so the code below treats this callback
                // as beat 0 and clicks at once, since 0 % 48 == 0.
                playing = true;
                tick = 0;
                counter = Integer.MAX_VALUE;
            }
        }
        // For example, counter 100 gives a countdown of 92; an idle counter gives 0.
        owner.playback.countdown = counter < 192 ? 192 - counter : 0;
        owner.playback.beat = playing ? tick / 48 : 0;
        if (playing && tick % 48 == 0)
            playBeat(tick, sampleRate, false);
    }

    private void playBeat(int tick, long sampleRate, boolean countup)
    {
        // no clicks while an export renders
        if ((valueProperty.getValue() || countup) && !AbstractMidiReceiver.ignoreMessages)
        {
            if (settings == null)
            {
                AppLog.logError(ru.es.SelrorixStudio.StudioStrings.decode(""));
                return;
            }
            // Both branches give 192, so the accent falls every 192 ticks: every fourth click
            // (tick 0, 192, …) plays note 87 instead of 75.
            final int pulsesPerBeat = (Integer) owner.toolbar.playMode.get() == 0 ? 192 : 192;
            int note = 39 + 36;
            if (tick % pulsesPerBeat == 0)
                note += 12;
            final int noteStart = note;
            settings.sendNote(new MidiNoteEvent(note, 100, true, sampleRate));
            TaskScheduler3.getInstance().scheduleOnce(new CacheLoadTask(this, noteStart, sampleRate), 100);
        }
    }

    public void tick(boolean playing, long sampleRate, int tick)
    {
    }
}
