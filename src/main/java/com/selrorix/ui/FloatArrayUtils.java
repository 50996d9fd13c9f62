/*
 * Static helpers for float sample buffers, either one array or a matrix with one row per channel:
 * mixing, subtracting, scaling, clamping, shaping with a curve, converting between float and
 * double, and packing into direct ByteBuffers. Methods that take a Signal branch on its constant
 * flag, using the single value when it is set and the per-sample data otherwise. Two mutable
 * static fields are shared state: tolerance is read by the near-silence checks and checkEnabled
 * gates the finite check. Many public methods only forward to another helper. Most loops run to
 * the destination's length, so every source must be at least that long.
 */
package com.selrorix.ui;

import java.nio.ByteBuffer;
import java.util.List;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class FloatArrayUtils {

    /**
     * Inclusive bound for the near-silence checks: a value passes when -tolerance <= v <=
     * tolerance. Changing it affects every caller at once.
     */
    public static float tolerance = 0.0001f;

    /**
     * Off by default, so checkFinite returns false without scanning until this is set.
     */
    public static boolean checkEnabled = false;

    /**
     * Lets callers leave finite checks in hot paths and pay for the scan only while checkEnabled
     * is true.
     */
    public static boolean checkFinite(float[] values) {
        if (checkEnabled) {
            return hasNonFinite(values);
        } else {
            return false;
        }
    }

    /**
     * Stops at the first NaN or infinity, logs an error and prints the current thread's stack
     * trace to standard error, then returns true. A clean array returns false after one full pass.
     */
    public static boolean hasNonFinite(float[] values) {
        for (float v : values) {
            if (Float.isNaN(v) || Float.isInfinite(v)) {
                AppLog.logError(IndexController.decodeText(""));
                Thread.dumpStack();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 for null and also for arrays of length 0 or 1, because only lengths above 1 enter
     * the averaging loop. Example: {1, -3} gives (1 + 3) / 2 = 2.
     */
    public static float meanAbs(float[] frame) {
        float result = 0;
        if (frame == null) {
            return result;
        }
        if (frame != null && frame.length > 1) {
            for (float sample : frame) {
                result += Math.abs(sample);
            }
            result /= frame.length;
        }
        return result;
    }

    /**
     * Averages the absolute value of every step-th element, dividing by n / step, then takes the
     * fourth root. Example: 8 values with step 2 sum |v| at indices 0, 2, 4 and 6, divide by 4,
     * and a mean of 16 returns 2.
     */
    public static float quarterPowerMean(float[] values, int step) {
        int n = values.length;
        int size = n / step;
        float sum = 0;
        int i = 0;
        while (i < n) {
            sum += Math.abs(values[i]);
            i += step;
        }
        float mean = sum / size;
        return (float) Math.pow(mean, 0.25);
    }

    /**
     * The product is truncated toward zero, not rounded. Example: 0.0105 s at 48000 gives 504.0,
     * which becomes 504.
     */
    public static int truncatedProduct(double sampleRate, double bufferSeconds) {
        return (int) (bufferSeconds * sampleRate);
    }

    /**
     * The rate is truncated to int before an integer division, so the result is whole milliseconds
     * rounded toward zero. Example: 22050 samples at 44100 gives 22050000 / 44100 = 500. A rate
     * below 1 truncates to 0, and the division then throws ArithmeticException.
     */
    public static long millisFromCount(int count, float sampleRate) {
        return (long) count * 1000 / (int) sampleRate;
    }

    /**
     * The long cast on count makes both multiplications use 64-bit arithmetic, so large counts do
     * not wrap before the division. The factor is truncated to int, and values below 1 make the
     * division throw ArithmeticException.
     */
    public static long scaledMillis(int count, int sampleRate, float factor) {
        return (long) count * sampleRate * 1000 / (int) factor;
    }

    /**
     * This is an instance method, unlike the rest of the class. Example: multiplier 120 at rate
     * 48000 gives 120 * 48 = 5760, then / 60 = 96, then / 48000 = 0.002.
     */
    public double conversionRate(double sampleRate, double multiplier) {
        double scaled = multiplier * 48.0;
        double perSecond = scaled / 60;
        double result = perSecond / sampleRate;
        return result;
    }

    public static double reciprocal(float sampleRate) {
        return 1.0 / sampleRate;
    }

    /**
     * Example: a rate of 44100 gives about 4.535e-5. The float division yields infinity for a rate
     * of 0 rather than throwing.
     */
    public static float twoOver(float sampleRate) {
        return 2f / sampleRate;
    }

    /**
     * Tests only indices 0, step, 2*step and so on below size, so a non-zero value between them is
     * not seen. It returns true when size is 0.
     */
    public static boolean allBelowTolerance(float[] data, int size, int step) {
        for (int i = 0; i < size; i += step) {
            if (data[i] > tolerance || data[i] < -tolerance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tests row 0 and, if present, row 1 at each step-th index. Rows from index 2 on are never
     * examined.
     */
    public static boolean allBelowToleranceRows(float[][] data, int size, int step) {
        for (int i = 0; i < size; i += step) {
            if (data[0][i] > tolerance || data[0][i] < -tolerance || data.length > 1 && (data[1][i] > tolerance || data[1][i] < -tolerance)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the signal's value for each index into dest. The loop is bounded by dest's length, so
     * valueAt must accept every index below it.
     */
    public static void addTrackValues(float[] dest, Signal track) {
        for (int i = 0; i < dest.length; i++) {
            dest[i] += track.valueAt(i);
        }
    }

    /**
     * Multiplies each element by the matching value times scale. Example: dest 2, value 3, scale
     * 0.5 gives 3.
     */
    public static void multiplyScaled(float[] dest, float[] values, float scale) {
        for (int i = 0; i < dest.length; i++) {
            dest[i] *= values[i] * scale;
        }
    }

    /**
     * A constant signal has only its stored value scaled. Otherwise the samples array is scaled in
     * place, which is skipped when factor is 1.
     */
    public static void scaleSignal(Signal track, float factor) {
        if (track.constant) {
            track.value *= factor;
        } else {
            FloatArrayUtils.scale(track.samples, factor);
        }
    }

    /**
     * Clamps in place using the same rule for the constant value and for each sample.
     */
    public static void clampSignal(Signal track, float min, float max) {
        if (track.constant) {
            track.value = MathUtils.clampFloat(track.value, min, max);
        } else {
            for (int i = 0; i < track.samples.length; i++) {
                track.samples[i] = MathUtils.clampFloat(track.samples[i], min, max);
            }
        }
    }

    /**
     * Evaluates the curve once per group of size elements, at the group's first element, and
     * writes that result to the whole group. Example: size 4 on {a,b,c,d,e,f,g,h} gives four
     * copies of curve(a) and then four of curve(e). The array length must be a multiple of size,
     * or the last group writes past the end.
     */
    public static void applyCurve(Signal track, Curve curve, int size) {
        if (track.constant) {
            track.value = curve.apply(track.value);
        } else {
            float[] data = track.samples;
            for (int i = 0; i < data.length; i += size) {
                float v = curve.apply(data[i]);
                // Sizes 1, 2 and 4 are written out by hand. Any other size uses the inner loop,
                // which gives the same result.
                if (size == 1) {
                    data[i] = v;
                } else if (size == 2) {
                    data[i] = v;
                    data[i + 1] = v;
                } else if (size == 4) {
                    data[i] = v;
                    data[i + 1] = v;
                    data[i + 2] = v;
                    data[i + 3] = v;
                } else {
                    for (int j = 0; j < size; j++) {
                        data[i + j] = v;
                    }
                }
            }
        }
    }

    /**
     * A null source zero-fills target[targetOffset, targetOffset + length) instead of copying.
     */
    public static void copyRange(float[] target, int targetOffset, float[] source, int sourceOffset, int length) {
        if (source == null) {
            for (int i = targetOffset; i < targetOffset + length; i++) {
                target[i] = 0;
            }
        } else {
            for (int i = targetOffset; i < targetOffset + length; i++) {
                target[i] = source[sourceOffset];
                sourceOffset++;
            }
        }
    }

    /**
     * Adds element i of every source into dest[i] for start <= i < end, with the same index on
     * both sides. Counts of 1 and 2 are unrolled. Zero sources fall through to the general loop
     * and leave dest unchanged.
     */
    public static void addRange(float[] dest, int start, int end, float[]... sources) {
        int sourceCount = sources.length;
        if (sourceCount == 1) {
            for (int i = start; i < end; i++) {
                dest[i] += sources[0][i];
            }
        } else {
            if (sourceCount == 2) {
                for (int i = start; i < end; i++) {
                    dest[i] += sources[0][i];
                    dest[i] += sources[1][i];
                }

            } else {
                for (int i = start; i < end; i++) {
                    for (int j = 0; j < sourceCount; j++) {
                        dest[i] += sources[j][i];
                    }
                }
            }
        }
    }

    /**
     * Writes source * gain into both rows of destPair. Gain 1 copies the source into each row,
     * gain 0 clears both rows over their full length, and any other gain computes row 0 and copies
     * it into row 1.
     */
    public static void scaleToPair(float[] source, float gain, float[][] destPair) {
        if (gain == 1) {
            assignSum(destPair[0], source);
            assignSum(destPair[1], source);
        } else if (gain == 0) {
            fill(destPair[0], 0);
            fill(destPair[1], 0);
        } else {
            for (int i = 0; i < source.length; i++) {
                destPair[0][i] = source[i] * gain;
                destPair[1][i] = destPair[0][i];
            }
        }
    }

    /**
     * Adds every matrix, each multiplied by the same gain, into result. The loops follow result's
     * shape, so each matrix needs at least as many rows and samples.
     */
    public static void addScaledMatrices(float[][] result, float gain, float[][]... matrices) {
        int matrixCount = matrices.length;
        if (matrixCount == 1) {
            for (int channel = 0; channel < result.length; channel++) {
                for (int sample = 0; sample < result[channel].length; sample++) {
                    result[channel][sample] += matrices[0][channel][sample] * gain;
                }
            }
        } else if (matrixCount == 2) {
            for (int channel = 0; channel < result.length; channel++) {
                for (int sample = 0; sample < result[channel].length; sample++) {
                    result[channel][sample] += matrices[0][channel][sample] * gain;
                    result[channel][sample] += matrices[1][channel][sample] * gain;
                }
            }

        } else {
            for (int channel = 0; channel < result.length; channel++) {
                for (int sample = 0; sample < result[channel].length; sample++) {
                    for (int i = 0; i < matrixCount; i++) {
                        result[channel][sample] += matrices[i][channel][sample] * gain;
                    }
                }
            }
        }
    }

    /**
     * Same grouped curve rule as the Signal overload: the value at the start of each stride group
     * is shaped and repeated across the group. The length must be a multiple of stride.
     */
    public static void applyCurve(float[] values, Curve curve, int stride) {
        for (int i = 0; i < values.length; i += stride) {
            float v = curve.apply(values[i]);
            if (stride == 1) {
                values[i] = v;
            } else if (stride == 2) {
                values[i] = v;
                values[i + 1] = v;
            } else if (stride == 4) {
                values[i] = v;
                values[i + 1] = v;
                values[i + 2] = v;
                values[i + 3] = v;
            } else {
                for (int j = 0; j < stride; j++) {
                    values[i + j] = v;
                }
            }
        }
    }

    /**
     * Writes source * mul into result, overwriting what was there. Mul 1 copies over source's
     * length, while mul 0 clears all of result even if it is longer than source.
     */
    public static void scaleCopy(float[] source, float mul, float[] result) {
        if (mul == 1) {
            assignSum(result, source);
        } else if (mul == 0) {
            fill(result, 0);
        } else {
            for (int i = 0; i < source.length; i++) {
                result[i] = source[i] * mul;
            }
        }
    }

    /**
     * Constant signals are folded into factor rather than applied one at a time, and non-constant
     * ones multiply dest right away. Dest is then scaled once by the combined factor. Example:
     * factor 3 with constants 0.5 and 2 ends in one scale by 3.
     */
    public static void scaleBySignals(float[] dest, float factor, Signal... trackGroup) {
        for (Signal signal : trackGroup) {
            if (signal.constant) {
                factor *= signal.value;
            } else {
                FloatArrayUtils.multiplyBySignal(dest, signal);
            }
        }
        scale(dest, factor);
    }

    /**
     * A constant 1 is skipped. Any other constant is applied as is, negative values included,
     * while per-sample values below zero are treated as 0.
     */
    public static void multiplyBySignal(float[] dest, Signal track) {
        if (!track.constant || track.value != 1) {
            if (track.constant) {
                scale(dest, track.value);
            } else {
                for (int i = 0; i < dest.length; i++) {
                    dest[i] *= Math.max(track.valueAt(i), 0);
                }
            }
        }
    }

    /**
     * An explicit null vararg array returns without change. Counts of 1 and 2 are unrolled, and
     * more sources go through the nested loop.
     */
    public static void subtractArrays(float[] dest, float[]... sources) {
        if (sources == null) {
            return;
        }
        int sourceCount = sources.length;
        if (sourceCount == 1) {
            for (int i = 0; i < dest.length; i++) {
                dest[i] -= sources[0][i];
            }
        } else if (sourceCount == 2) {
            for (int i = 0; i < dest.length; i++) {
                dest[i] -= sources[0][i];
                dest[i] -= sources[1][i];
            }

        } else {
            for (int i = 0; i < dest.length; i++) {
                for (int j = 0; j < sourceCount; j++) {
                    dest[i] -= sources[j][i];
                }
            }
        }
    }

    /**
     * Adds matrices elementwise into result, with no gain applied, over result's shape.
     */
    public static void addMatrices(float[][] result, float[][]... matrices) {
        int matrixCount = matrices.length;
        if (matrixCount == 1) {
            for (int channel = 0; channel < result.length; channel++) {
                for (int sample = 0; sample < result[channel].length; sample++) {
                    result[channel][sample] += matrices[0][channel][sample];
                }
            }
        } else if (matrixCount == 2) {
            for (int channel = 0; channel < result.length; channel++) {
                for (int sample = 0; sample < result[channel].length; sample++) {
                    result[channel][sample] += matrices[0][channel][sample];
                    result[channel][sample] += matrices[1][channel][sample];
                }
            }
        } else {
            for (int channel = 0; channel < result.length; channel++) {
                for (int sample = 0; sample < result[channel].length; sample++) {
                    for (int i = 0; i < matrixCount; i++) {
                        result[channel][sample] += matrices[i][channel][sample];
                    }
                }
            }
        }
    }

    /**
     * Needs dest to have at least two rows, each at least as long as source. Any rows after the
     * second are not touched.
     */
    public static void copyToBothRows(float[][] dest, float[] source) {
        System.arraycopy(source, 0, dest[0], 0, source.length);
        System.arraycopy(source, 0, dest[1], 0, source.length);
    }

    public static void copyToChannels(float[][] dest, float[] source) {
        copyToBothRows(dest, source);
    }

    public static void applyGain(float[][] matrix, Signal track) {
        scaleMatrixBySignal(matrix, track);
    }

    public static void applyParams(float[][] matrix, Signal track) {
        scaleMatrixBySignal(matrix, track);
    }

    public static void scaleBuffers(float[][] matrix, Signal track) {
        scaleMatrixBySignal(matrix, track);
    }

    public static void addConstant(float[] dest, float value) {
        for (int i = 0; i < dest.length; i++) {
            dest[i] += value;
        }
    }

    /**
     * Factor 1 returns before the null check, so a null matrix with factor 1 is also accepted.
     */
    public static void scaleMatrix(float[][] matrix, float scale) {
        if (scale == 1) {
            return;
        }
        if (matrix == null) {
            return;
        }
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[i].length; j++) {
                matrix[i][j] *= scale;
            }
        }
    }

    public static void multiplyInPlace(float[] dest, float[] gain) {
        for (int i = 0; i < dest.length; i++) {
            dest[i] *= gain[i];
        }
    }

    /**
     * Null source or scale 0 returns with dest unchanged. Otherwise the loop runs over dest's
     * length and adds source * scale, with scale 1 skipping the multiply.
     */
    public static void addScaled(float[] dest, float[] source, float scale) {
        if (source == null) {
            return;
        }
        int sourceLength = source.length;
        if (scale == 0) {
            return;
        }
        if (scale == 1) {
            for (int i = 0; i < dest.length; i++) {
                dest[i] += source[i];
            }
        } else {
            for (int i = 0; i < dest.length; i++) {
                dest[i] += source[i] * scale;
            }
        }
    }

    /**
     * Overwrites dest with the elementwise sum of the sources. A single source goes through
     * arraycopy over that source's length, so any longer tail of dest keeps its old values. Two or
     * more sources are summed over dest's length. With no sources, dest is unchanged.
     */
    public static void assignSum(float[] dest, float[]... sources) {
        int sourceCount = sources.length;
        if (sourceCount == 1) {
            System.arraycopy(sources[0], 0, dest, 0, sources[0].length);
        } else if (sourceCount == 2) {
            for (int i = 0; i < dest.length; i++) {
                dest[i] = sources[0][i];
                dest[i] += sources[1][i];
            }

        } else {
            for (int i = 0; i < sourceCount; i++) {
                if (i == 0) {
                    for (int j = 0; j < dest.length; j++) {
                        dest[j] = sources[i][j];
                    }
                } else {
                    for (int j = 0; j < dest.length; j++) {
                        dest[j] += sources[i][j];
                    }
                }
            }
        }
    }

    public static void addArrays(float[] dest, float[]... sources) {
        if (sources == null) {
            return;
        }
        int sourceCount = sources.length;
        if (sourceCount == 1) {
            for (int i = 0; i < dest.length; i++) {
                dest[i] += sources[0][i];
            }
        } else if (sourceCount == 2) {
            for (int i = 0; i < dest.length; i++) {
                dest[i] += sources[0][i];
                dest[i] += sources[1][i];
            }
        } else {
            for (int i = 0; i < dest.length; i++) {
                for (int j = 0; j < sourceCount; j++) {
                    dest[i] += sources[j][i];
                }
            }
        }
    }

    /**
     * The first source is narrowed to float. Each compound add then computes result + source in
     * double and narrows the sum back to float.
     */
    public static void assignSumFromDouble(float[] result, double[]... sources) {
        int sourceCount = sources.length;
        if (sourceCount == 1) {
            // element-wise copy: arraycopy cannot convert between double[] and float[]
            for (int i = 0; i < sources[0].length; i++) {
                result[i] = (float) sources[0][i];
            }
        } else if (sourceCount == 2) {
            for (int i = 0; i < result.length; i++) {
                result[i] = (float) sources[0][i];
                result[i] += sources[1][i];
            }

        } else {
            for (int i = 0; i < sourceCount; i++) {
                if (i == 0) {
                    for (int j = 0; j < result.length; j++) {
                        result[j] = (float) sources[i][j];
                    }
                } else {
                    for (int j = 0; j < result.length; j++) {
                        result[j] += sources[i][j];
                    }
                }
            }
        }

    }

    /**
     * Widening from float to double is exact, so the sums here gain precision compared with adding
     * in float.
     */
    public static void assignSumToDouble(double[] result, float[]... sources) {
        int sourceCount = sources.length;
        if (sourceCount == 1) {
            // element-wise copy: arraycopy cannot convert between float[] and double[]
            for (int i = 0; i < sources[0].length; i++) {
                result[i] = sources[0][i];
            }
        } else if (sourceCount == 2) {
            for (int i = 0; i < result.length; i++) {
                result[i] = sources[0][i];
                result[i] += sources[1][i];
            }

        } else {
            for (int i = 0; i < sourceCount; i++) {
                if (i == 0) {
                    for (int j = 0; j < result.length; j++) {
                        result[j] = sources[i][j];
                    }
                } else {
                    for (int j = 0; j < result.length; j++) {
                        result[j] += sources[i][j];
                    }
                }
            }
        }

    }

    /**
     * Returns early for a null matrix or a constant gain of 1. A one-row matrix is handed to
     * multiplyBySignal, which does not clamp a negative constant. For two rows the gain is clamped
     * to at least 0. Matrices with more than two rows are left unchanged.
     */
    public static void scaleMatrixBySignal(float[][] matrix, Signal track) {
        if ((track.constant && track.value == 1) || matrix == null) {
            return;
        }
        if (matrix.length == 1) {
            multiplyBySignal(matrix[0], track);
        } else if (matrix.length != 0) {
            // Reads the gain at index 0 and clamps it. This value is used only in the constant
            // branch, and the non-constant branch reads the signal again for each group.
            float gain = track.valueAt(0);
            gain = Math.max(0, gain);
            if (track.constant) {
                if (matrix.length == 2) {
                    for (int i = 0; i < matrix[0].length; i++) {
                        matrix[0][i] = matrix[0][i] * gain;
                        matrix[1][i] = matrix[1][i] * gain;
                    }
                } else if (matrix.length == 1) {
                    for (int i = 0; i < matrix[0].length; i++) {
                        matrix[0][i] = matrix[0][i] * gain;
                    }
                }
            } else {
                // each signal value read is applied to four consecutive samples
                if (matrix.length == 2) {
                    // The row length must be a multiple of 4. Example: length 8 reads the signal
                    // at indices 0 and 4, and each value scales samples 0 to 3 and then 4 to 7 in
                    // both rows.
                    for (int i = 0; i < matrix[0].length; i++) {
                        gain = track.valueAt(i);
                        gain = gain <= 0 ? 0 : gain;
                        matrix[0][i] = matrix[0][i] * gain;
                        matrix[1][i] = matrix[1][i] * gain;
                        i++;
                        matrix[0][i] = matrix[0][i] * gain;
                        matrix[1][i] = matrix[1][i] * gain;
                        i++;
                        matrix[0][i] = matrix[0][i] * gain;
                        matrix[1][i] = matrix[1][i] * gain;
                        i++;
                        matrix[0][i] = matrix[0][i] * gain;
                        matrix[1][i] = matrix[1][i] * gain;
                    }
                } else if (matrix.length == 1) {
                    for (int i = 0; i < matrix[0].length; i++) {
                        gain = track.valueAt(i);
                        gain = gain <= 0 ? 0 : gain;
                        matrix[0][i] = matrix[0][i] * gain;
                        i++;
                        matrix[0][i] = matrix[0][i] * gain;
                        i++;
                        matrix[0][i] = matrix[0][i] * gain;
                        i++;
                        matrix[0][i] = matrix[0][i] * gain;
                    }
                }
            }

        }
    }

    /**
     * Clamps every element in place. Unlike clampIfPresent, a null array is not accepted.
     */
    public static void clampRange(float[] dest, float min, float max) {
        for (int i = 0; i < dest.length; i++) {
            dest[i] = MathUtils.clampFloat(dest[i], min, max);
        }
    }

    /**
     * Takes a list of float[][] blocks that all have the same shape and builds one direct buffer
     * per row index, joining that row from every block in list order. Example: 3 blocks of 2 rows
     * by 256 floats give 2 buffers, each holding 768 floats in 3072 bytes. Buffers use
     * ByteBuffer's default big-endian order and are returned with their position at the end. A
     * null or empty list returns null.
     */
    public static ByteBuffer[] toDirectBuffers(List buffers) {
        if (buffers == null || buffers.size() == 0) {
            return null;
        }
        int frameLength = ((float[][]) buffers.get(0))[0].length;
        int totalLength = buffers.size() * frameLength;
        int frameCount = ((float[][]) buffers.get(0)).length;
        ByteBuffer[] result = new ByteBuffer[frameCount];
        for (int i = 0; i < frameCount; i++) {
            result[i] = ByteBuffer.allocateDirect(totalLength * 4);
        }
        for (int i = 0; i < frameCount; i++) {
            ByteBuffer buffer = result[i];
            for (float[][] frame : (List<float[][]>) buffers) {
                float[] row = frame[i];
                for (int j = 0; j < frameLength; j++) {
                    buffer.putFloat(row[j]);
                }
            }
        }
        return result;
    }

    /**
     * Reverses toDirectBuffers. Every row is sized from the first buffer's limit / 4, and each
     * buffer's position is reset to 0 before reading, so buffers just filled by toDirectBuffers
     * can be passed straight in. An empty array returns null.
     */
    public static float[][] toFloatMatrix(ByteBuffer[] buffers) {
        float[][] result = null;
        if (buffers.length > 0) {
            result = new float[buffers.length][buffers[0].limit() / 4];
            for (int i = 0; i < buffers.length; i++) {
                ByteBuffer buffer = buffers[i];
                buffer.position(0);
                float[] row = result[i];
                for (int j = 0; j < row.length; j++) {
                    row[j] = buffer.getFloat();
                }
            }
        }
        return result;
    }

    /**
     * Reads limit / 4 floats starting from position 0 and leaves the position at the end.
     */
    public static float[] toFloatArray(ByteBuffer buffer) {
        float[] result = new float[buffer.limit() / 4];
        buffer.position(0);
        for (int i = 0; i < result.length; i++) {
            result[i] = buffer.getFloat();
        }
        return result;
    }

    /**
     * Copies the bytes one at a time into a new direct buffer. The position is left at the end, so
     * callers that read from the start must reset it first.
     */
    public static ByteBuffer toDirectBuffer(byte[] array) {
        ByteBuffer result = ByteBuffer.allocateDirect(array.length);
        for (int i = 0; i < array.length; i++) {
            result.put(array[i]);
        }
        return result;
    }

    /**
     * Writes four bytes per float in big-endian order and leaves the position at the end, as
     * toDirectBuffers does.
     */
    public static ByteBuffer floatsToByteBuffer(float[] values) {
        ByteBuffer result = ByteBuffer.allocateDirect(values.length * 4);
        for (int i = 0; i < values.length; i++) {
            result.putFloat(values[i]);
        }
        return result;
    }

    public static void fill(float[] buffer, float value) {
        for (int frame = 0; frame < buffer.length; frame++) {
            buffer[frame] = value;
        }
    }

    public static void fill(double[] buffer, double value) {
        fillDouble(buffer, value);
    }

    public static void assignSum(double[] result, float[]... sources) {
        assignSumToDouble(result, sources);
    }

    public static void fillBoolean(boolean[] buffer, boolean value) {
        for (int frame = 0; frame < buffer.length; frame++) {
            buffer[frame] = value;
        }
    }

    public static void fillDouble(double[] buffer, double value) {
        for (int frame = 0; frame < buffer.length; frame++) {
            buffer[frame] = value;
        }
    }

    /**
     * Factor 1 returns before the loop, so no pass is made over the data.
     */
    public static void scale(float[] buffer, float scale) {
        if (scale == 1) {
            return;
        }
        for (int frame = 0; frame < buffer.length; frame++) {
            buffer[frame] *= scale;
        }
    }

    public static void add(float[] dest, float[]... sources) {
        addArrays(dest, sources);
    }

    public static void addAll(float[] dest, float[]... sources) {
        addArrays(dest, sources);
    }

    public static void assignSum(float[] result, double[]... sources) {
        assignSumFromDouble(result, sources);
    }

    public static void copyFrom(float[] dest, float[]... sources) {
        assignSum(dest, sources);
    }

    public static void addScalar(float[] dest, float value) {
        addConstant(dest, value);
    }

    public static void multiplyAll(float[] dest, float factor, Signal... trackGroup) {
        scaleBySignals(dest, factor, trackGroup);
    }

    public static void multiplyArray(float[] dest, float[] gain) {
        multiplyInPlace(dest, gain);
    }

    public static void multiplyBy(float[] dest, Signal track) {
        multiplyBySignal(dest, track);
    }

    public static void scaleAll(float[][] matrix, float scale) {
        scaleMatrix(matrix, scale);
    }

    /**
     * Forwards to twoOver, so the result is 2 / sampleRate, not the rate converted to float.
     */
    public static float toFloat(float sampleRate) {
        return twoOver(sampleRate);
    }

    public static int toSampleOffset(double sampleRate, double bufferSeconds) {
        return truncatedProduct(sampleRate, bufferSeconds);
    }

    public static int toStepIndex(double sampleRate, double bufferSeconds) {
        return truncatedProduct(sampleRate, bufferSeconds);
    }

    /**
     * A null buffer is a no-op. NaN elements pass through unchanged, because both comparisons are
     * false for NaN.
     */
    public static void clampIfPresent(float[] buffer, float min, float max) {
        if (buffer != null) {
            for (int frame = 0; frame < buffer.length; frame++) {
                if (buffer[frame] > max) {
                    buffer[frame] = max;
                } else if (buffer[frame] < min) {
                    buffer[frame] = min;
                }
            }
        }
    }
}
