/*
 * Tracks levels for up to two channels from blocks of samples. Each update reduces a channel's
 * block to a strided absolute peak, averages it with that channel's current smoother value, sets
 * the result as the smoother's target, and pushes it into a per-channel FloatHistory. The largest
 * value held in each history becomes the target of the matching output smoother. The silent flags
 * record which channels the latest block lacked.
 */
package com.selrorix.ui;

import ru.dalravik.Smoother;

public final class EnvelopeFollower {

    public Smoother[] smoothers = {new Smoother(0), new Smoother(0)};
    public Smoother[] outputs = {new Smoother(0), new Smoother(0)};
    /**
     * Points to the same array as smoothers, so either field reaches the same objects.
     */
    public Smoother[] channels = smoothers;

    /**
     * Gap between examined frames; it must be positive or the frame loop never advances, and the
     * constructor replaces this default.
     */
    public int stride = 8;
    private FloatHistory[] histories = new FloatHistory[2];
    public boolean[] silent = {false, false};

    // XORs characters from the end of the string, alternating between two keys
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 5 << 4 ^ 2 << 1;
        int firstKey = (3 ^ 5) << 4 ^ 3;
        // Starting at the last index means the final character always takes firstKey, so the key
        // used at a given position depends on whether the length is odd or even.
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (text.charAt(i) ^ firstKey);
            i--;
            if (i < 0) {
                break;
            }
            chars[i] = (char) (text.charAt(i) ^ secondKey);
            i--;
        }
        return new String(chars);
    }

    public EnvelopeFollower(int  sampleStride) {
        stride = sampleStride;
    }

    /**
     * Adds nothing to update, which holds the lock.
     */
    public float[][] record(float[][] samples, int framesPerChannel, float timeWindowSeconds) {
        return update(samples, framesPerChannel, timeWindowSeconds);
    }

    public synchronized float[][] update(float[][] samples, int framesPerChannel, float timeWindowSeconds) {
        // For example, a 2-second window with 3 frames per channel gives 2 * 3 / 3 + 1 = 3 slots.
        int historyCapacity = (int) (timeWindowSeconds * 3 / framesPerChannel) + 1;
        // A capacity change replaces both histories, so values pushed before it are lost.
        if (histories[0] == null || histories[0].capacity != historyCapacity) {
            histories[0] = new FloatHistory(new float[historyCapacity]);
            histories[1] = new FloatHistory(new float[historyCapacity]);
        }

        if (samples == null || samples.length == 0) {
            smoothers[0].setTarget(0);
            smoothers[1].setTarget(0);
            silent[0] = true;
            silent[1] = true;
            histories[0].push(0);
            histories[1].push(0);
        } else {
            silent[0] = false;
            // A one-channel block leaves the second channel marked silent.
            if(samples.length < 2){
                silent[1] = true;
            }else{
                silent[1] = false;
            }
            // Channels beyond the second are ignored.
            for(int ch = 0; ch < samples.length && ch <= 1; ch++){
                var next = 0F;
                for (int s = 0; s < framesPerChannel; s = s + stride) {
                    var value = Math.abs(samples[ch][s]);
                    if (value > next) {
                        next = value;
                    }
                }
                // Non-finite peaks are treated as the cap of 4, and finite peaks are clamped to
                // it.
                if (Float.isInfinite(next) || Float.isNaN(next)) {
                    next = 4F;
                } else {
                    if (next > 4) {
                        next = 4;
                    }
                }
                var current = smoothers[ch].getValue();
                // Halving toward the previous value smooths the level; current 0.5 and peak 1.5
                // give 1.0.
                next = (current + next) / 2;
                if (next < 0.001F) {
                    next = 0;
                }
                smoothers[ch].setTarget(next);
                if (samples.length == 1) {
                    smoothers[ch].setTarget(next);
                }
                histories[ch].push(next);
            }
        }

        // Every pushed value is zero or positive, so a peak starting at 0 finds the maximum.
        for (int ch = 0; ch < 2; ch++) {
            var peak = 0F;
            for (int i = 0; i < histories[ch].size(); i++) {
                if (histories[ch].buffer[i] > peak) {
                    peak = histories[ch].buffer[i];
                }
            }
            outputs[ch].setTarget(peak);
        }

        // The input array is returned unchanged.
        return samples;
    }

 /**
  * These three helpers return their argument as given.
  */
 public static String get(String s) {
  return s;
 }

 public static String resolve(String s) {
  return s;
 }

 public static String text(String s) {
  return s;
 }
}
