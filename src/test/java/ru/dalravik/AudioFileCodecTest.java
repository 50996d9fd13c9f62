/*
 * Writes a six-frame stereo take through AudioFileCodec into a temporary directory, then reads it
 * back with javax.sound.sampled to check the header and every sample.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorix.ui.Adjustable;
import com.selrorix.ui.FloatSampleSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AudioFileCodecTest {

    @TempDir
    Path dir;

    @Test
    void sixteenBitStereoWavReadsBack() throws Exception {
        float[] left = {0f, 0.5f, -0.5f, 1f, -1f, 0.25f};
        float[] right = {0.1f, -0.1f, 0.75f, -0.75f, 0f, 2f};
        File file = dir.resolve("take.wav").toFile();

        // One Adjustable per channel, written at 44100 Hz with 16 bits.
        new AudioFileCodec(null).encode(new Adjustable[] {new FloatSampleSource(left), new FloatSampleSource(right)},
                44100f, 16, file);

        AudioFileFormat fileFormat = AudioSystem.getAudioFileFormat(file);
        AudioFormat format = fileFormat.getFormat();
        assertEquals(AudioFileFormat.Type.WAVE, fileFormat.getType());
        assertEquals(AudioFormat.Encoding.PCM_SIGNED, format.getEncoding());
        assertEquals(44100f, format.getSampleRate());
        assertEquals(2, format.getChannels());
        assertEquals(16, format.getSampleSizeInBits());
        assertEquals(left.length, fileFormat.getFrameLength());

        byte[] data;
        try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
            data = in.readAllBytes();
        }
        // 6 frames × 2 channels × 2 bytes gives 24 bytes.
        assertEquals(left.length * 4, data.length);
        ByteBuffer frames = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < left.length; i++) {
            // Frames interleave left then right as little-endian shorts. Each expected value is
            // clipped to [-1, 1] before scaling, so right[5] = 2 becomes 32767.
            assertEquals(Math.round(Math.max(-1f, Math.min(1f, left[i])) * 32767.0), frames.getShort(), "left " + i);
            assertEquals(Math.round(Math.max(-1f, Math.min(1f, right[i])) * 32767.0), frames.getShort(), "right " + i);
        }
    }
}
