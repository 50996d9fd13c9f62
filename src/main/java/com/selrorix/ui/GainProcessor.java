/*
 * Applies a VolumeController's signal as gain. The stereo path multiplies both channels sample by
 * sample in place and returns the same array. decode maps a string to one of equal length by XOR
 * with two fixed keys.
 */
package com.selrorix.ui;

public final class GainProcessor {
    public VolumeController volume;

    public GainProcessor(VolumeController param) {
        volume = param;
    }

    public float[] process(float[] buffer) {
        FloatArrayUtils.addTrackValues(buffer,volume.signal);
        return buffer;
    }

    public float[][] process(float[][] stereoBuffer) {
        boolean isEmpty = (stereoBuffer==null || stereoBuffer.length==0);
        // Skips null or empty buffers, and a constant signal of exactly 1, which would leave every
        // sample unchanged. Row 0 sets the loop length, so row 1 must be at least as long.
        if (!isEmpty && (!volume.signal.constant || volume.signal.value != 1)) {
            float newVal;
            for (int i = 0;i < stereoBuffer[0].length;i++) {

                float pb = volume.signal.get(i);

                newVal = stereoBuffer[0][i] * pb;
                stereoBuffer[0][i] = newVal;
                newVal = stereoBuffer[1][i] * pb;
                stereoBuffer[1][i] = newVal;
            }
        }
        return stereoBuffer;
    }

    public static String decode(Object encoded) {
        char[] chars = new char[((String)encoded).length()];
        int unusedMask = (3 ^ 5) << 3 ^ (3 ^ 5);
        int secondKey = (2 ^ 5) << 4 ^ (2 << 2 ^ 3);
        int firstKey = 5 << 3 ^ (2 ^ 5);

        // Walks from the last character back, XORing it with firstKey and the one before it with
        // secondKey, alternating until the start.
        for(int i = chars.length - 1; i >= 0; --i) {
            chars[i] = (char) (((String)encoded).charAt(i) ^ firstKey);
            --i;
            if (i < 0) {
                break;
            }

            chars[i] = (char) (((String)encoded).charAt(i) ^ secondKey);
        }

        return new String(chars);
    }

    public static String localize(String s) {
        return s;
    }

    public static String style(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
