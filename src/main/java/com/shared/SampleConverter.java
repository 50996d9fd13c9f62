/*
 * Converts single audio samples between floats and the bytes of a javax.sound AudioFormat, for
 * float, signed and unsigned PCM in either byte order; helper methods derive the byte count, full
 * scale and sign-extension shift from the bit depth.
 */
package com.shared;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;

public final class SampleConverter {

    public static int bytesPerSample(int bits) {
        // Rounds up to whole bytes: 24 bits gives 3, and 12 bits gives 2.
        return (bits + 7) / 8;
    }

    public static double maxValue(int bits) {
        // The largest signed value for the bit depth, for example 32767 at 16 bits.
        return Math.pow(2.0, bits - 1) - 1.0;
    }

    public static double scaleFor(int bits) {
        return maxValue(bits);
    }

    public static int bitShift(int bits) {
        // 24 bits gives 8, the shift that sign-extends a 24-bit value held in an int.
        return 32 - bits;
    }

    public static void writeSample(float value, ByteBuffer buffer, AudioFormat format, double maxValue, int bytesPerSample,
            int bits) {
        if (format.getEncoding() == AudioFormat.Encoding.PCM_FLOAT) {
            buffer.order(format.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
            if (bits == 64) {
                buffer.putDouble(value);
            } else {
                buffer.putFloat(value);
            }
            return;
        }
        // Input is clipped to the range -1 to 1; 0.5 at 16 bits rounds 16383.5 to 16384.
        float clipped = Math.max(-1.0f, Math.min(1.0f, value));
        long sample = Math.round(clipped * maxValue);
        if (format.getEncoding() == AudioFormat.Encoding.PCM_UNSIGNED) {
            // Unsigned formats move zero to mid-range, so at 8 bits 0.0 becomes 128.
            sample += (long) maxValue + 1;
        }
        if (format.isBigEndian()) {
            for (int i = bytesPerSample - 1; i >= 0; i--) {
                buffer.put((byte) (sample >> (8 * i)));
            }
        } else {
            for (int i = 0; i < bytesPerSample; i++) {
                buffer.put((byte) (sample >> (8 * i)));
            }
        }
    }

    public static void convert(float value, ByteBuffer buffer, AudioFormat format, double scale, int shift, int bits) {
        writeSample(value, buffer, format, scale, bytesPerSample(bits), bits);
    }

    public static float decodeSamples(ByteBuffer buffer, AudioFormat format, int bits, int shift, double scale) {
        int bytes = bytesPerSample(bits);
        // Reads always start at index 0, whatever the buffer's position was.
        buffer.position(0);
        if (format.getEncoding() == AudioFormat.Encoding.PCM_FLOAT) {
            buffer.order(format.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
            return bits == 64 ? (float) buffer.getDouble(0) : buffer.getFloat(0);
        }
        int sample = 0;
        for (int i = 0; i < bytes; i++) {
            int b = buffer.get(i) & 0xff;
            if (format.isBigEndian()) {
                sample = (sample << 8) | b;
            } else {
                sample |= b << (8 * i);
            }
        }
        if (format.getEncoding() == AudioFormat.Encoding.PCM_UNSIGNED) {
            sample -= 1 << (bits - 1);
        } else {
            // Shifting up and then arithmetically down sign-extends the value: 24-bit 0xFFFFFF
            // with shift 8 becomes -1.
            sample = (sample << shift) >> shift;
        }
        // With scale 32767, the 16-bit minimum of -32768 decodes to about -1.00003.
        return (float) (sample / scale);
    }
}
