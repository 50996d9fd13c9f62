/*
 * Round-trips single samples through SampleConverter's static encoder and decoder for 16-bit
 * little-endian, 24-bit big-endian, unsigned 8-bit and 32-bit float formats. encode sizes a buffer
 * from the bit depth and writes one sample, and decode reads it back with the shift and scale for
 * that depth.
 */
package com.shared;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

import org.junit.jupiter.api.Test;

class SampleConverterTest {

    static byte[] encode(float value, AudioFormat format) {
        int bits = format.getSampleSizeInBits();
        ByteBuffer buffer = ByteBuffer.allocate(SampleConverter.bytesPerSample(bits));
        // The full-scale value and byte count are both derived from the bit depth, the same way
        // decode derives its shift and scale.
        SampleConverter.writeSample(value, buffer, format, SampleConverter.maxValue(bits),
                SampleConverter.bytesPerSample(bits), bits);
        return buffer.array();
    }

    static float decode(byte[] bytes, AudioFormat format) {
        int bits = format.getSampleSizeInBits();
        return SampleConverter.decodeSamples(ByteBuffer.wrap(bytes), format, bits,
                SampleConverter.bitShift(bits), SampleConverter.scaleFor(bits));
    }

    @Test
    void sixteenBitLittleEndianRoundTrip() {
        AudioFormat pcm16 = new AudioFormat(44100f, 16, 2, true, false);

        // 0.5 * 32767 = 16383.5 rounds to 16384 = 0x4000; -0.25 * 32767 rounds to -8192 = 0xE000
        assertArrayEquals(new byte[] {0x00, 0x40}, encode(0.5f, pcm16));
        assertArrayEquals(new byte[] {0x00, (byte) 0xE0}, encode(-0.25f, pcm16));
        assertEquals(16384 / 32767f, decode(encode(0.5f, pcm16), pcm16), 1e-7f);
        assertEquals(-8192 / 32767f, decode(encode(-0.25f, pcm16), pcm16), 1e-7f);
    }

    @Test
    void twentyFourBitBigEndianRoundTrip() {
        AudioFormat pcm24 = new AudioFormat(48000f, 24, 2, true, true);

        byte[] bytes = encode(-0.123456f, pcm24);
        long expected = Math.round(-0.123456f * 8388607.0);
        // Big-endian puts the high byte first, so the expected bytes are the rounded value shifted
        // by 16, 8 and 0.
        assertArrayEquals(new byte[] {(byte) (expected >> 16), (byte) (expected >> 8), (byte) expected}, bytes);
        assertEquals(-0.123456f, decode(bytes, pcm24), 1.0f / 8388607);
    }

    @Test
    void outOfRangeSamplesClipToFullScale() {
        AudioFormat pcm16 = new AudioFormat(44100f, 16, 1, true, false);

        // 1.7 clips to 32767 (0x7FFF), stored low byte first as FF 7F. -3 clips to -32767
        // (0x8001), stored as 01 80, which decodes back to exactly -1.
        assertArrayEquals(new byte[] {(byte) 0xFF, 0x7F}, encode(1.7f, pcm16));
        assertArrayEquals(new byte[] {0x01, (byte) 0x80}, encode(-3f, pcm16));
        assertEquals(-1f, decode(encode(-3f, pcm16), pcm16));
    }

    @Test
    void unsignedEightBitIsOffsetByHalfScale() {
        AudioFormat pcm8 = new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, 8000f, 8, 1, 1, 8000f, false);

        // Unsigned 8-bit adds 128, so 0 becomes 0x80 and -1 becomes 128 - 127 = 1.
        assertArrayEquals(new byte[] {(byte) 0x80}, encode(0f, pcm8));
        assertArrayEquals(new byte[] {0x01}, encode(-1f, pcm8));
        assertEquals(-1f, decode(encode(-1f, pcm8), pcm8));
        // The 1/127 tolerance allows for one step of 8-bit rounding.
        assertEquals(0.5f, decode(encode(0.5f, pcm8), pcm8), 1f / 127);
    }

    @Test
    void floatSamplesPassUnchanged() {
        AudioFormat float32 = new AudioFormat(AudioFormat.Encoding.PCM_FLOAT, 44100f, 32, 1, 4, 44100f, false);

        // The float format keeps 1.75 exactly, with no clipping to full scale.
        assertEquals(1.75f, decode(encode(1.75f, float32), float32));
    }
}
