/*
 * Keeps a rolling history of audio blocks and reads it back at a possibly fractional sample delay,
 * gliding toward a new delay instead of jumping. pushBlock appends each incoming block, taking
 * storage from context.encoding.secondaryBuffer and returning old blocks to it. processBlock and
 * processBlockScaled fill or add to an output buffer through one interpolateSample call per
 * sample, which carries position and last output between calls. All three first call flushPending,
 * which empties the history when dirty is set.
 */
package com.selrorix.ui;

import java.util.LinkedList;
import java.util.List;
import ru.dalravik.TimeContext;

public final class SampleInterpolator {

    public int errorCount = 0;

    public int[] sampleIndices;
    public double[] sampleWeights;
    /**
     * Double.MIN_VALUE marks that no position has been seen yet; the first interpolateSample call
     * replaces it with the requested index.
     */
    public double currentPosition = Double.MIN_VALUE;
    public double lastPosition = Double.MIN_VALUE;
    public float previousOutput = 0f;
    /**
     * Holds DirectFloatBuffer blocks, oldest first; pushBlock appends at the end and trims from
     * the front.
     */
    public List history;
    public boolean dirty=false;
    public float gain=1;
    public float blockGain=0;
   

    public SampleInterpolator() {
        smoothing = false;
        sampleIndices = new int[2];
        sampleWeights = new double[2];
        history = new LinkedList<>();
        
    }

    // Runtime state variables
    public int index;
    public int bin; // Bin index for buffer selection
    public int offset; // Offset within buffer
    public float output; // Final output value
    public double jump; // Position offset for smoothing
    public float peakDelta; // Change in position
    public boolean smoothing;
    public float smoothFactor; // Smoothing factor
    public double previousPosition;

    public float interpolateSample(int patternOffset, double sampleIndex, int bufferSize, double sampleRate,
            boolean interpolationMode) {

        if (currentPosition == Double.MIN_VALUE) {
            currentPosition = sampleIndex;
        } else {
            previousPosition = currentPosition;
            // Snaps to the target when interpolation is off or the move is at most 0.1 samples;
            // otherwise each call closes 3 / sampleRate of the remaining gap, so a gap of 100 at
            // 48000 Hz moves 0.00625 samples.
            if (!interpolationMode || !(Math.abs(previousPosition - sampleIndex) > 0.1)) {
                currentPosition = sampleIndex;
                smoothing = false;
            } else {
                jump = Math.abs(previousPosition - sampleIndex) / sampleRate;
                if (sampleIndex > previousPosition)
                    currentPosition += 3.0d * jump;
                else
                    currentPosition -= 3.0d * jump;
                smoothing = true;
            }
        }

        if (!smoothing) {
            // Maps a delay to a block and an offset, with the newest block last: bufferSize 512,
            // sampleIndex 100 and patternOffset 0 give index 612 and bin 1, so the second-newest
            // block is read at offset 511 - 100 = 411. A delay beyond the stored history falls
            // through and returns 0.
            index = (int) sampleIndex + bufferSize - patternOffset;
            bin = index / bufferSize;
            offset = (bufferSize - 1) - (index % bufferSize);

            bin = history.size() - 1 - bin;
            if (history.size() > bin && bin >= 0) {
                output = ((DirectFloatBuffer) history.get(bin)).readAt(offset);
            
                previousOutput = output;
			
                lastPosition = currentPosition;
                return output;
            }

        } else {

            sampleIndices[0] = (int) currentPosition;
            sampleIndices[1] = sampleIndices[0] - 1;

            // Blends the sample at the whole part of the position with the one before it,
            // weighting the first by the fractional part: position 10.25 gives 0.25 of sample 10
            // plus 0.75 of sample 9.
            sampleWeights[0] = currentPosition - (int) currentPosition;
            sampleWeights[1] = 1 - sampleWeights[0];

            output = 0;

            for (int i = 0; i < 2; ++i) {

                index = sampleIndices[i] + bufferSize - patternOffset;
                bin = index / bufferSize;
                offset = (bufferSize - 1) - (index % bufferSize);

                bin = history.size() - 1 - bin;

                if (history.size() > bin && bin >= 0) {

                    try {
                        double sample = ((DirectFloatBuffer) history.get(bin)).readAt(offset);
                        output += sample * sampleWeights[i];
                    } catch (Exception e) {
                        // Read failures are logged only on the first occurrence and then every
                        // 300000th, and the failed sample contributes nothing.
                        if (errorCount % 300000 == 0) {
                            AppLog.logError(PatternRegistry.decode(""));
                            e.printStackTrace();

                        }
                        ++errorCount;

                    }
                }
            }

            peakDelta = (float) Math.abs(currentPosition - lastPosition);

            // After a move of more than 0.8 samples the result is mixed with the previous output,
            // by at most one half: a move of 1.3 gives smoothFactor 0.25, so 75% new and 25%
            // previous.
            if (peakDelta > 0.8f) {

                smoothFactor = MathUtils.minFloat(peakDelta - 0.8f, 1f) / 2f;
                output = (output * (1 - smoothFactor)) + previousOutput * smoothFactor;

            }

            lastPosition = currentPosition;
            previousOutput = output;
            return output;

        }

        return 0f;

    }

    public void processBlock(float[] buffer, double sampleIndex,
            boolean add, boolean interpolate, TimeContext context) {


        flushPending(context);
        float sampleRate=context.getSampleRate();
        int bufferSize=context.getBufferSize();
        if (add) {
            for (int i = 0; i < bufferSize; ++i) {
                buffer[i] += interpolateSample(i, sampleIndex, bufferSize, sampleRate, interpolate);
            }

        } else
            for (int i = 0; i < bufferSize; ++i) {
                buffer[i] = interpolateSample(i, sampleIndex, bufferSize, sampleRate, interpolate);
            }
    }

    // Same as above, but first converts the position into a sample offset
    public void processBlockScaled(float[] buffer, double sampleIndex, boolean add, TimeContext context) {

        flushPending(context);
    	float sampleRate=context.getSampleRate();
    	int position=(FloatArrayUtils.toSampleOffset(sampleIndex, sampleRate));
    	sampleIndex=position;
        int bufferSize=context.getBufferSize();
        
        if (add) {
            for (int i = 0; i < bufferSize; ++i) {
                buffer[i] += interpolateSample(i, sampleIndex, bufferSize, sampleRate, true);
            }

        } else
            for (int i = 0; i < bufferSize; ++i) {
                buffer[i] = interpolateSample(i, sampleIndex, bufferSize, sampleRate, true);
            }

    }

    public void pushBlock(float[] buffer, TimeContext context) {
       

         flushPending(context);

       float sampleRate=context.getSampleRate();

       blockGain=sampleRate*gain;
       
        int bufferSize=context.getBufferSize();
        // Example: at 44100 Hz with gain 1 and bufferSize 1024, (int)(43.07 + 1) keeps 44 blocks;
        // surplus oldest blocks go back to the secondary buffer.
        int historySize=(int)((blockGain/bufferSize)+1);

        while (history.size() > historySize) {
            context.encoding.secondaryBuffer.write(((DirectFloatBuffer) history.remove(0)));
        }

        DirectFloatBuffer history_Buffer = context.encoding.secondaryBuffer.read();
        // With a null input the block is still appended, but no samples are copied into it.
        if (buffer != null)
            history_Buffer.putAll(buffer);
        history.add(history_Buffer);

    }

    public void flushPending(TimeContext context) {

        if (this.dirty) {
            for (DirectFloatBuffer buffer : (List<DirectFloatBuffer>) this.history) {
                context.encoding.secondaryBuffer.write(buffer);
            }
            this.history.clear();
            this.dirty = false;
        }

    }

    /**
     * XORs each character with one of two fixed keys, alternating from the last character
     * backwards so that the last one always uses oddKey; an empty string comes back empty.
     */
    public static String decode(Object encoded) {
        int unusedSeed = 3 << 3 ^ 5;
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int evenKey = 5 << 3 ^ (3 ^ 5);
        int oddKey = 4 << 4 ^ 5;
        int i = length - 1;
        // Walks from the end, alternating between the two keys
        while (i >= 0) {
            chars[i] = (char) (text.charAt(i) ^ oddKey);
            i--;
            if (i < 0) {
                break;
            }
            chars[i] = (char) (text.charAt(i) ^ evenKey);
            i--;
        }
        return new String(chars);
    }

    public static String reveal(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
