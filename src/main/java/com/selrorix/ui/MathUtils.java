/*
 * Static numeric and collection helpers. They cover clamping, min/max, rounding to steps,
 * power-curve interpolation between ranges, modulo expansion of integer collections,
 * nearest-neighbour search, and decimal formatting through string handling. Methods further down
 * are one-line forwards to earlier ones under other names, so a change in behaviour belongs in the
 * target method. The collection helpers only read their inputs and return new lists.
 */
package com.selrorix.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class MathUtils {
    /**
     * min is tested first, so if min > max, values below min return min and all other values
     * return max.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    // Each distinct remainder modulo the period, repeated over count periods, sorted
    public static List moduloExpandSet(Set values, int period, int count) {
        // The duplicate check looks for the bare remainder in result, which already holds it at
        // repeat 0. For example, {1, 13, 4} with period 12 and count 3 yields 1, 13, 25, 4, 16,
        // 28, sorted to 1, 4, 13, 16, 25, 28. Java's % keeps the sign, so -1 expands to -1, 11,
        // 23. A count of 0 gives an empty list.
        List result = new LinkedList<>();
        for (Integer integer : (Set<Integer>) values) {
            int number = integer;
            int remainder = number % period;
            if (!result.contains(remainder)) {
                for (int index = 0; index < count; index++) {
                    result.add(remainder + period * index);
                }
            }
        }
        result = SortUtil.sortedIntegers(result);
        return result;
    }

    /**
     * Zero or negative bases take the power of the absolute value and negate it. signedPow(-2, 2)
     * gives -4, and a base of 0 gives -0.0.
     */
    public static float signedPow(float base, float exponent) {
        if (base > 0) {
            base = Math.abs(base);
            return (float) Math.pow(base, exponent);
        }
        base = Math.abs(base);
        return -1 * (float) Math.pow(base, exponent);
    }

    public static int minInt(int value, int limit) {
        if (value > limit) {
            return limit;
        }
        return value;
    }

    /**
     * Keeps the distinct remainders in first-seen order. For example, [13, 1, 26] with period 12
     * gives [1, 2].
     */
    public static List moduloUnique(List values, int period) {
        List result = new ArrayList<>();
        for (Integer integer : (List<Integer>) values) {
            int number = integer;
            int remainder = number % period;
            if (!result.contains(remainder)) {
                result.add(remainder);
            }
        }
        return result;
    }

    /**
     * A step of 0 returns the value unchanged instead of dividing by zero. Because % truncates
     * toward zero, negative values move up, so -5 with step 4 gives -5 - (-1) = -4.
     */
    public static long floorToMultiple(int value, int step) {
        if (step == 0) {
            return value;
        }
        return value - value % step;
    }

    public static double logBase(double base, double value) {
        return Math.log(value) / Math.log(base);
    }

    /**
     * Adds half a step and then floors. 7 with step 4 becomes 9 and then 8, while 5 becomes 7 and
     * then 4. The sum is computed in int before widening, so it wraps near Integer.MAX_VALUE.
     */
    public static long roundToMultiple(int value, int step) {
        if (step == 0) {
            return value;
        }
        int half = step / 2;
        long shifted = value + half;
        return shifted - shifted % step;
    }

    /**
     * Concatenates count copies of PseudoClassBinder2.text(""), and returns an empty string for
     * zero or negative counts. formatDecimals uses it to pad a short fraction.
     */
    public static String repeatText(int count) {
        String text = "";
        for (int index = 0; index < count; index++) {
            text = text + PseudoClassBinder2.text("");
        }
        return text;
    }

    public static float scaledPow(float base, float factor, float exponent) {
        return factor * (float) Math.pow(base, exponent);
    }

    @Deprecated
    public static float roundToStepFloat(float value, float step) {
        if (step == 0) {
            return value;
        }
        float half = step / 2;
        float shifted = value + half;
        return shifted - shifted % step;
    }

    /**
     * Adds offset rather than half a step before flooring. For example, 10 with step 4 and offset
     * 1 becomes 11 and then 8.
     */
    public static long roundToStepWithOffset(int value, int step, int offset) {
        if (step == 0) {
            return value;
        }
        long shifted = value + offset;
        return shifted - shifted % step;
    }

    public static float minFloat(float value, float limit) {
        if (value > limit) {
            return limit;
        }
        return value;
    }

    /**
     * Returns ((value - start) / (end - start)) raised to the exponent, computed as a ratio of two
     * powers. Start 0, end 10, value 5 and exponent 2 give 25 / 100 = 0.25.
     */
    public static double normalizedPowRatio(double start, double end, double value, double exponent) {
        return Math.pow(value - start, exponent) / Math.pow(end - start, exponent);
    }

    public static float maxFloat(float value, float limit) {
        if (value > limit) {
            return value;
        }
        return limit;
    }

    /**
     * Counts the characters of the decimal string, so a minus sign counts too: -42 gives 3.
     */
    public static int digitCount(int value) {
        return new StringBuilder().insert(0, "").append(value).toString().length();
    }

    public static float powFloat(float base, float exponent) {
        return (float) Math.pow(base, exponent);
    }

    /**
     * Has no clamping. From 0 to 100 over start 0 to end 10, position 5 with exponent 2 gives 100
     * * 25 / 100 = 25, and positions outside start..end extrapolate.
     */
    public static float interpolateFloat(float from, float to, float start, float end, float position, float exponent) {
        return from + (to - from) * (float) Math.pow(position - start, exponent) / (float) Math.pow(end - start, exponent);
    }

    public static double powerLerp(double from, double to, double length, double position, double exponent) {
        return from + (to - from) * Math.pow(position, exponent) / Math.pow(length, exponent);
    }

    /**
     * For value 3 and size 10, half is 5, giving {10 - 6, 0} = {4, 0}. For value 7, it gives {0,
     * (7 - 5) * 2} = {0, 4}.
     */
    public static double[] offsetRange(double value, double size) {
        double half = size / 2;
        return new double[]{size - minDouble(value, half) * 2, (maxDouble(half, value) - half) * 2};
    }

    public static long maxLong(long value, long limit) {
        if (value > limit) {
            return value;
        }
        return limit;
    }

    // Decodes a string by XOR-ing its characters, alternating two keys from the end
    public static String decryptString(Object encoded) {
        int base = 2 << 3;
        String input = (String) encoded;
        encoded = input;
        int length = input.length();
        char[] chars = new char[length];
        int keyA = 5 << 4 ^ 1;
        int pos;
        int idx = pos = length - 1;
        int keyB = (3 ^ 5) << 4 ^ 3;
        // Uses the same alternating scheme from the end as LimitedSetMap.decryptString, but with
        // this class's own pair of keys.
        for (; idx >= 0; idx = pos) {
            int hi = pos;
            char ch = ((String) encoded).charAt(hi);
            pos--;
            chars[hi] = (char) (ch ^ keyB);
            if (pos < 0) {
                break;
            }
            int lo = pos;
            pos--;
            chars[lo] = (char) (((String) encoded).charAt(lo) ^ keyA);
        }
        return new String(chars);
    }

    public static long minLong(long value, long limit) {
        if (value > limit) {
            return limit;
        }
        return value;
    }

    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    // Nearest values below and above the pivot, as {below, above}
    public static int[] neighborsOf(Set values, int pivot) {
        // The sentinels are returned when no value lies on that side, and values equal to the
        // pivot are ignored. {2, 5, 9} with pivot 5 gives {2, 9}, while pivot 10 gives {9,
        // Integer.MAX_VALUE}.
        int above = Integer.MAX_VALUE;
        int below = Integer.MIN_VALUE;
        for (Integer integer : (Set<Integer>) values) {
            int number = integer;
            if (number > pivot && number < above) {
                above = number;
            }
            if (number < pivot && number > below) {
                below = number;
            }
        }
        return new int[]{below, above};
    }

    /**
     * The int product overflows once the absolute value exceeds 46340.
     */
    public static int square(int value) {
        return value * value;
    }

    public static double clampDouble(double value, double min, double max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static double maxDouble(double value, double limit) {
        if (value > limit) {
            return value;
        }
        return limit;
    }

    /**
     * Adds one divisor and keeps the fractional part of the quotient. 370 with 360 gives 10, and
     * -30 gives 330. Values below -divisor still come out negative, for example -400 gives -40.
     */
    public static double modDouble(double value, double divisor) {
        value = value + divisor;
        value = value / divisor;
        value = value - (int) value;
        value = value * divisor;
        return value;
    }

    /**
     * Min 10, max 20 and value 15 give 0.5. When min equals max and value equals both, the
     * division is 0 / 0 and yields NaN.
     */
    public static float clampedUnitRatio(float value, float min, float max) {
        if (value < min) {
            return 0.0F;
        }
        if (value > max) {
            return 1.0F;
        }
        value = value - min;
        return value / (max - min);
    }

    /**
     * From 2 to 5 gives [2, 3, 4]; when from >= to, the list is empty.
     */
    public static List rangeExclusive(int from, int to) {
        List list = new LinkedList<>();
        int next;
        for (int current = next = from; current < to; current = next) {
            list.add(next++);
        }
        return list;
    }

    public static double scaledPowDouble(double base, double factor, double exponent) {
        return factor * Math.pow(base, exponent);
    }

    /**
     * Inverts mixPowFloat. From 0 to 100 with length 10, value 25 and exponent 2 becomes 25 * 100
     * / 100 = 25, whose square root is 5, the position mixPowFloat maps to 25.
     */
    public static float inversePowerFloat(float from, float to, float length, float value, float exponent) {
        value = value - from;
        value = (float) (value * Math.pow(length, exponent));
        value = value / (to - from);
        return (float) Math.pow(value, 1.0F / exponent);
    }

    /**
     * Moves at most maxDelta away from current. Current 10, target 25 and maxDelta 5 give 15.
     */
    public static double limitDeltaDouble(double current, double target, double maxDelta) {
        if (current - target > maxDelta) {
            target = current - maxDelta;
        } else if (target - current > maxDelta) {
            target = current + maxDelta;
        }
        return target;
    }

    @Deprecated
    public static double roundToStepDouble(double value, double step) {
        if (step == 0) {
            return value;
        }
        double half = step / 2.0D;
        double shifted = value + half;
        return shifted - shifted % step;
    }

    /**
     * Works like neighborsOf but reads by index, so a LinkedList argument costs a linear get for
     * each element.
     */
    public static int[] neighborsOfList(List values, int pivot) {
        int above = Integer.MAX_VALUE;
        int below = Integer.MIN_VALUE;
        for (int index = 0; index < values.size(); index++) {
            int number = (Integer) values.get(index);
            if (number > pivot && number < above) {
                above = number;
            }
            if (number < pivot && number > below) {
                below = number;
            }
        }
        return new int[]{below, above};
    }

    /**
     * RoundingMode.UP rounds away from zero, so 1.231 at scale 2 gives 1.24 and -1.231 gives
     * -1.24.
     */
    public static double roundUp(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.UP).doubleValue();
    }

    public static float limitDeltaFloat(float current, float target, float maxDelta) {
        if (current - target > maxDelta) {
            return current - maxDelta;
        }
        if (target - current > maxDelta) {
            return current + maxDelta;
        }
        return target;
    }

    public static float mixPowIntFloat(float from, float to, int length, int position, float exponent) {
        return (float) (from + (to - from) / Math.pow(length, exponent) * Math.pow(position, exponent));
    }

    /**
     * The linear ratio is clamped to 0..1 before the power is applied, and an exponent of 1 skips
     * Math.pow.
     */
    public static float curveRatio(float start, float end, float value, float exponent) {
        if (exponent == 1) {
            return clampFloat((value - start) / (end - start), 0.0F, 1.0F);
        }
        return powFloat(clampFloat((value - start) / (end - start), 0.0F, 1.0F), exponent);
    }

    public static List moduloExpandList(List values, int period, int count) {
        List result = new LinkedList<>();
        for (int index = 0; index < values.size(); index++) {
            int number = (Integer) values.get(index);
            int remainder = number % period;
            if (!result.contains(remainder)) {
                for (int repeat = 0; repeat < count; repeat++) {
                    result.add(remainder + period * repeat);
                }
            }
        }
        result = SortUtil.sortedIntegers(result);
        return result;
    }

    public static double minDouble(double value, double limit) {
        if (value > limit) {
            return limit;
        }
        return value;
    }

    public static int maxInt(int value, int limit) {
        if (value > limit) {
            return value;
        }
        return limit;
    }

    public static List rangeInclusive(int from, int to) {
        List list = new LinkedList<>();
        int next;
        for (int current = next = from; current <= to; current = next) {
            list.add(next++);
        }
        return list;
    }

    public static float mixPowFloat(float from, float to, float length, float position, float exponent) {
        return (float) (from + (to - from) / Math.pow(length, exponent) * Math.pow(position, exponent));
    }

    /**
     * The interpolated result is passed through clampDouble with from as the lower bound and to as
     * the upper bound.
     */
    public static double interpolateClamped(double from, double to, double start, double end, double position, double exponent) {
        return clampDouble(from + (to - from) * Math.pow(position - start, exponent) / Math.pow(end - start, exponent), from, to);
    }

    public static double interpolateDouble(double from, double to, double start, double end, double position, double exponent) {
        return from + (to - from) * Math.pow(position - start, exponent) / Math.pow(end - start, exponent);
    }

    public static long clampLong(long value, long min, long max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static float signedScaledPow(float base, float factor, float exponent) {
        if (base > 0) {
            base = Math.abs(base);
            return factor * (float) Math.pow(base, exponent);
        }
        base = Math.abs(base);
        return factor * (float) Math.pow(base, exponent) * -1;
    }

    /**
     * Counts the characters of the value's string form that follow the first index returned for
     * Bootstrap.text("").
     */
    public static int decimalPlaces(double value) {
        String text = "" + value;
        return text.length() - text.indexOf(Bootstrap.text("")) - 1;
    }

    /**
     * Splits the string form at the index found for PseudoClassBinder2.text("") and keeps at most
     * decimals characters after it, truncating without rounding. It pads a short fraction with
     * repeatText and rejoins the parts with Bootstrap.text("").
     */
    public static String formatDecimals(double value, int decimals) {
        String text = "" + value;
        int separator = text.indexOf(PseudoClassBinder2.text(""));
        String fraction = text.substring(separator + 1, MathUtils.minInt(separator + 1 + decimals, text.length()));
        if (fraction.length() < decimals) {
            fraction = fraction + MathUtils.repeatText(decimals - fraction.length());
        }
        String result = text.substring(0, separator) + Bootstrap.text("") + fraction;
        return result;
    }

    public static boolean inRange(int value, int min, int max) {
        if (value >= min && value <= max) {
            return true;
        }
        return false;
    }

    /**
     * Math.round picks the nearest whole number of steps. The product is then passed through
     * formatDecimals with decimalPlaces(step) digits and reparsed. For example, 0.29 with step 0.1
     * gives 3 steps, which is 0.30000000000000004 before that pass.
     */
    public static double snapToStep(double value, double step) {
        long steps = Math.round(value / step);
        double snapped = steps;
        snapped = snapped * step;
        String text = formatDecimals(snapped, decimalPlaces(step));
        snapped = Double.parseDouble(text);
        return snapped;
    }

    public static double inversePowerDouble(double from, double to, double length, double value, double exponent) {
        value -= from;
        value *= Math.pow(length, exponent);
        value /= to - from;
        return Math.pow(value, 1.0D / exponent);
    }

    /**
     * From here on, methods forward to earlier ones. Note that clampIndex and floorToStep floor
     * rather than clamp, boundedInt returns the larger argument, and snapDown adds the offset
     * before flooring.
     */
    public static long alignToStep(int value, int step, int offset) {
        return roundToStepWithOffset(value, step, offset);
    }

    public static float applyCurve(float base, float factor, float exponent) {
        return signedScaledPow(base, factor, exponent);
    }

    public static int boundedInt(int value, int limit) {
        return maxInt(value, limit);
    }

    public static double clamp(double value, double min, double max) {
        return clampDouble(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return clampFloat(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return clampInt(value, min, max);
    }

    public static long clampIndex(int value, int step) {
        return floorToMultiple(value, step);
    }

    public static long floorToStep(int value, int step) {
        return floorToMultiple(value, step);
    }

    public static double interpolate(double from, double to, double length, double position, double exponent) {
        return powerLerp(from, to, length, position, exponent);
    }

    public static float interpolate(float from, float to, float length, float position, float exponent) {
        return mixPowFloat(from, to, length, position, exponent);
    }

    /**
     * Finds the greatest common divisor by Euclid's method and divides before multiplying to delay
     * overflow. For example, 4 and 6 have gcd 2, giving 4 / 2 * 6 = 12. When both arguments are 0,
     * the result is 0.
     */
    public static int leastCommonMultiple(int a, int b) {
        int x = Math.abs(a);
        int y = Math.abs(b);
        while (y != 0) {
            int r = x % y;
            x = y;
            y = r;
        }
        return x == 0 ? 0 : Math.abs(a / x * b);
    }

    public static double lerpScaled(double from, double to, double position, double exponent) {
        return powerLerp(from, to, 1.0D, position, exponent);
    }

    public static float mapRange(float from, float to, float start, float end, float position, float exponent) {
        return interpolateFloat(from, to, start, end, position, exponent);
    }

    public static float mapRangeClamped(float from, float to, float start, float end, float position, float exponent) {
        return (float) interpolateClamped(from, to, start, end, position, exponent);
    }

    public static float max(float value, float limit) {
        return maxFloat(value, limit);
    }

    public static float min(float value, float limit) {
        return minFloat(value, limit);
    }

    public static int[] nearestInScale(List values, int pivot) {
        return neighborsOfList(values, pivot);
    }

    public static int[] neighbours(List<Integer> values, int pivot) {
        return neighborsOfList(values, pivot);
    }

    public static List generateList(Set values, int period, int count) {
        return moduloExpandSet(values, period, count);
    }

    public static List padList(List values, int period, int count) {
        return moduloExpandList(values, period, count);
    }

    public static float power(float base, float exponent) {
        return powFloat(base, exponent);
    }

    public static float powerCurve(float from, float to, float start, float end, float position, float exponent) {
        return interpolateFloat(from, to, start, end, position, exponent);
    }

    /**
     * The int exponent is widened to float, so curveRatio takes its Math.pow branch unless it
     * equals 1.
     */
    public static float powerLerpFloat(float start, float end, float value, int exponent) {
        return curveRatio(start, end, value, exponent);
    }

    public static int randomIntRange(int min, int max) {
        return RandomUtil.nextIntBetween(min, max);
    }

    public static double roundToUnit(double value, double step) {
        return snapToStep(value, step);
    }

    public static float scale(float base, int factor, float exponent) {
        return scaledPow(base, factor, exponent);
    }

    public static float scaledPowFloat(float from, float to, float length, float position, float exponent) {
        return mixPowFloat(from, to, length, position, exponent);
    }

    public static float segmentCurve(float from, float to, float length, float position, float exponent) {
        return mixPowFloat(from, to, length, position, exponent);
    }

    public static float shapeValue(float base, float exponent) {
        return signedPow(base, exponent);
    }

    public static long snapDown(int value, int step, int offset) {
        return roundToStepWithOffset(value, step, offset);
    }

    public static long snapToGrid(int value, int step) {
        return roundToMultiple(value, step);
    }

    public static long snapToGrid(int value, int step, int offset) {
        return roundToStepWithOffset(value, step, offset);
    }

    public static List wrapList(List values, int period) {
        return moduloUnique(values, period);
    }

    /**
     * decode, text and unmask return their argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unmask(String s) {
        return s;
    }
}
