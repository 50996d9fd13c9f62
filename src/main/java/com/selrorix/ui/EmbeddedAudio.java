package com.selrorix.ui;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

// The bytes of an audio file kept in a clip, with the frames and the rate read from its header.
public final class EmbeddedAudio {
    public byte[] data;
    public int frames;
    public float sampleRate;
    // the tempo the length of the sound is counted in
    public TempoBase tempo;

    public void set(byte[] data) {
        this.data = data;
        try {
            // Only the header is parsed, from a stream over the bytes kept above.
            AudioFileFormat format = AudioSystem.getAudioFileFormat(new ByteArrayInputStream(data));
            // This is AudioSystem.NOT_SPECIFIED (-1) when the header does not give the length.
            this.frames = format.getFrameLength();
            this.sampleRate = format.getFormat().getSampleRate();
        } catch (UnsupportedAudioFileException | IOException e) {
            AppLog.logError(e.toString());
            // On failure the data is still kept, and sampleRate keeps its previous value.
            this.frames = 0;
        }
    }

    // the ticks the sound lasts
    public int duration() {
        // tempo must be set first, or this throws NullPointerException.
        return tempo.toBlocks(frames, sampleRate, sampleRate);
    }
}
