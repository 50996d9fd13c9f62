/*
 * Static string helpers for joining collections and arrays, splitting text into tokens or bytes,
 * counting characters, choosing plural word forms, and formatting floats, decimals and percent
 * deltas. They also pick the next free numbered name from a list of Named objects. Separators,
 * suffixes and fallback texts are fetched through StringDecoder.decode and FileHelper.decodeText,
 * and tokenizing goes through CollectionUtils.tokenizeNonEmpty. Several methods are one-line
 * aliases or pass-throughs, and the class holds no fields.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javolution.util.FastSet;
import javolution.util.FastTable;

public final class TextUtils {

    /**
     * Appends each element's string form followed by the separator, so the result ends with a
     * trailing separator: [a, b] with "," gives "a,b,". joinBytes and joinObjects below behave the
     * same way.
     */
    public static String joinCollection(Collection collection, String separator) {
        StringBuilder buffer = new StringBuilder();
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            Object o = (Object) iterator.next();
            buffer.append(o + separator);
        }
        return buffer.toString();
    }

    /**
     * cnt tracks the position so the separator is skipped after the last element; {1, 2, 3} with
     * "," gives "1,2,3".
     */
    public static String joinInts(String separator, int[] ints) {
        StringBuilder buffer = new StringBuilder();
        int cnt = 0;
        for (int i : ints) {
            cnt++;
            if (cnt != ints.length) {
                buffer.append(i + separator);
            } else {
                buffer.append(i);
            }
        }
        return buffer.toString();
    }

    public static String joinBytes(byte[] bytes, String separator) {
        StringBuilder buffer = new StringBuilder();
        for (byte b : bytes) {
            buffer.append(b + separator);
        }
        return buffer.toString();
    }

    public static String joinObjects(Object[] bytes, String separator) {
        StringBuilder buffer = new StringBuilder();
        for (Object b : bytes) {
            buffer.append(b + separator);
        }
        return buffer.toString();
    }

    /**
     * StringTokenizer treats every character of separator as a delimiter and skips empty runs, so
     * "1,,2" yields two bytes, and countTokens sizes the array up front. Each token must parse as
     * a byte from -128 to 127, or NumberFormatException is thrown.
     */
    public static byte[] parseByteArray(String intStr, String separator) {
        StringTokenizer tokenizer = new StringTokenizer(intStr, separator);
        byte[] digits = new byte[tokenizer.countTokens()];
        for (int i = 0; tokenizer.hasMoreTokens(); i++) {
            String next = tokenizer.nextToken();
            digits[i] = Byte.parseByte(next);
        }
        return digits;
    }

    /**
     * Returns the position of the first exact match in the list that
     * CollectionUtils.tokenizeNonEmpty returns, or -1 when no token matches.
     */
    public static int indexOfToken(String str, String token, String separator) {
        int index = 0;
        for (Object name : CollectionUtils.tokenizeNonEmpty(str, separator)) {
            if (((String) name).equals(token)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Copies the token list into an array of the same size, keeping its order.
     */
    public static String[] tokenizeToArray(String string, String separator) {
        List<String> tokenized = CollectionUtils.tokenizeNonEmpty(string, separator);
        String[] arr = new String[tokenized.size()];
        int i = 0;
        for (String token : tokenized) {
            arr[i++] = token;
        }
        return arr;
    }

    /**
     * Uses the same separator rule as joinInts; a null entry appears as the text null.
     */
    public static String joinWith(String separator, String... strings) {
        StringBuilder buffer = new StringBuilder();
        int cnt = 0;
        for (String name : strings) {
            cnt++;
            if (cnt != strings.length) {
                buffer.append(name + separator);
            } else {
                buffer.append(name);
            }
        }
        return buffer.toString();
    }

    /** Picks the word form that fits a count.
     * @param n Number to convert.
     * @param typ1 The form for 1, 21, 31, 41,...
     * @param typ2_4 The form for 2-4, 22-24,...
     * @param typ5_0 The form for 0 and for 5-20, 105-120,...
     * Other numbers get a fixed text. */
    public static String pluralForm(int n, String typ1, String typ2_4, String typ5_0) {
        // Zero returns before the modulo; any other n keeps the last two digits of its absolute
        // value. So -112 gives 12 and typ5_0, 23 gives typ2_4, 41 gives typ1, and 25 or 30 reach
        // the final fixed text.
        if (n == 0) {
            return typ5_0;
        }
        n = Math.abs(n) % 100;
        if (n >= 5 && n <= 20) {
            return typ5_0;
        }
        n = n % 10;
        if (n == 1) {
            return typ1;
        }
        if (n >= 2 && n <= 4) {
            return typ2_4;
        }
        return FileHelper.decodeText((Object) "");
    }

    /**
     * The loop body also increments i, so i visits 0, 2, ..., 30, and each pass prepends the
     * character at that index, or the StringDecoder.decode text when numStr is shorter. The result
     * therefore ends with index 0, preceded by index 2, and so on. substring throws if the result
     * is shorter than total.
     */
    public static String lastDigits(int num, int total) {
        String result = "";
        String numStr = num + "";
        // Collects every second digit in reverse order, padding missing ones.
        for (int i = 0; i < 32; i++) {
            String next = StringDecoder.decode("");
            if (numStr.length() > i) {
                next = numStr.substring(i, i + 1);
            }
            result = next + result;
            i++;
        }
        return result.substring(result.length() - total);
    }

    /**
     * Compares one-character substrings, so a toFind longer than one character never matches and
     * the count is 0.
     */
    public static int countChar(String countIn, String toFind) {
        int count = 0;
        for (int i = 0; i < countIn.length(); i++) {
            if (countIn.substring(i, i + 1).equals(toFind)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The break counts each position at most once, even when toFind holds duplicates.
     */
    public static int countMatchingChars(String countIn, String[] toFind) {
        int count = 0;
        for (int i = 0; i < countIn.length(); i++) {
            for (String needle : toFind) {
                if (countIn.substring(i, i + 1).equals(needle)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Casts every element to Named and collects candidate suffixes, parses those that are
     * integers, and returns the smallest positive number not yet used. The number is appended to
     * fixedName with a StringDecoder.decode separator, so names Map, Map 1 and Map 3 give number
     * 2; with no fixedName the bare number is returned.
     */
    public static String nextIndexedName(List all, String fixedName) {
        List<Named> processing = (List) all;
        List<String> filtered = new FastTable<String>();
        for (Named iter : processing) {
            if (fixedName == null || fixedName.isEmpty() || iter.getName().startsWith(fixedName)) {
                if (fixedName == null || fixedName.isEmpty()) {
                    filtered.add(iter.getName());
                } else {
                    if (iter.getName().equals(fixedName)) {
                        filtered.add("");
                        continue;
                    }
                    // The character right after fixedName is skipped without being checked, so
                    // Map12 contributes 2.
                    if (iter.getName().length() >= fixedName.length() + 1) {
                        String subPart = iter.getName().substring(fixedName.length() + 1);
                        filtered.add(subPart);
                    }
                }
            }
        }
        Set<Integer> numbers = new FastSet<Integer>();
        for (String name : filtered) {
            // Entries that are not plain integers, including the entry added for an exact match,
            // are skipped by the empty catch.
            try {
                int number = Integer.parseInt(name);
                numbers.add(number);
            } catch (Exception e) {
                // Ignore the exception silently.
            }
        }
        // Scans upward from 1; the final return of fixedName is reached only when every value
        // below Integer.MAX_VALUE is taken.
        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            if (!numbers.contains(i)) {
                if (fixedName == null || fixedName.isEmpty()) {
                    return "" + i;
                }
                return fixedName + StringDecoder.decode("") + i;
            }
        }
        return fixedName;
    }

    /**
     * Splits value into its integer part, truncated toward zero, and its fractional magnitude,
     * then rounds the fraction to the requested digits. When rounding reaches 10^digits it carries
     * into the integer part: 1.996f with 2 digits gives 99.6, which rounds to 100, so decimalsInt
     * becomes 0 and start 2.
     */
    public static String formatFloat(float value, int numberOfDigitsAfterDecimalPoint) {
        if (Float.isInfinite(value)) {
            return FileHelper.decodeText((Object) "");
        }
        int start = (int) value;
        float toDecimals = value - start;
        if (value < 0) {
            toDecimals = start - value;
        }
        int decimalsInt = (int) Math.round(toDecimals * Math.pow(10, numberOfDigitsAfterDecimalPoint));
        if (decimalsInt >= Math.pow(10, numberOfDigitsAfterDecimalPoint)) {
            decimalsInt = 0;
            start += value < 0 ? -1 : 1;
        }
        String decimals = decimalsInt + "";
        // Prepends one StringDecoder.decode text for each digit missing from decimals; e.g. 5 with
        // 2 digits gets one.
        for (int z = 0, zl = numberOfDigitsAfterDecimalPoint - decimals.length(); z < zl; z++) {
            decimals = StringDecoder.decode("") + decimals;
        }
        // A value such as -0.5f has start 0, which prints no sign, so the minus is added here; a
        // start below zero already carries its sign.
        return (value < 0 && start == 0 ? "-" : "") + start + FileHelper.decodeText((Object) "") + decimals;
    }

    /**
     * Truncates toward zero rather than rounding, in float precision: 3.14159 with 2 gives
     * 314.159, cut to 314, then 3.14. The int cast caps products beyond the int range, and
     * Float.toString may switch to exponent form for very large or very small results.
     */
    public static String formatDecimals(double value, int decimalCount) {
        if (Double.isInfinite(value)) {
            return FileHelper.decodeText((Object) "");
        }
        float multi = (float) Math.pow(10, decimalCount);
        float convert = (int) (value * multi);
        convert = convert / multi;
        return convert + "";
    }

    /**
     * This and the next three methods forward unchanged to their counterparts.
     */
    public static String formatDecimal(double value, int decimalCount) { return formatDecimals(value, decimalCount); }

    public static String formatFixed(float value, int digits) { return formatFloat(value, digits); }

    public static String join(Collection collection, String separator) { return joinCollection(collection, separator); }

    public static String uniqueName(List all, String fixedName) { return nextIndexedName(all, fixedName); }

    /**
     * Reads the argument as a ratio and reports the change in whole percent: 1.25 gives 25 with a
     * leading prefix, 0.8 gives -20 with no prefix, and 1.0 gives 0. The int cast truncates, so
     * 0.29 times 100, slightly below 29 in double, becomes 28 and yields -72.
     */
    public static String formatPercentDelta(double doubleValue) {
        int integer = (int) (doubleValue * 100) - 100;
        String result = integer + StringDecoder.decode("");
        if (integer > 0) {
            result = FileHelper.decodeText((Object) "") + result;
        }
        return result;
    }

    /**
     * Null becomes the empty string; otherwise the two replacements run in order, so the second
     * one also sees text produced by the first.
     */
    public static String replaceMarkers(String text) {
        if (text == null) {
            return "";
        }
        return text.replace(FileHelper.decodeText((Object) ""), StringDecoder.decode(""))
                .replace(FileHelper.decodeText((Object) ""), StringDecoder.decode(""));
    }

    // Reverses the XOR encoding of stored strings, two alternating keys from the end. //

    public static String decodeXor(Object value) {
        // Uses the same backward walk as DateTimeUtils.decodeXor with its own key expressions: the
        // last character takes key2, the one before it key1, alternating back to the start.
        int spareKey = (3 ^ 5) << 4;
        String s = (String) value;
        char[] array = new char[s.length()];
        int key1 = 5 << 4 ^ 4 << 1;
        int key2 = 3 ^ 5;
        for (int i = array.length - 1; i >= 0; i--) {
            array[i] = (char) (s.charAt(i) ^ key2);
            if (--i < 0) {
                break;
            }
            array[i] = (char) (s.charAt(i) ^ key1);
        }
        return new String(array);
    }

    /**
     * These wrappers return their argument unchanged; the Object-taking ones cast it and throw
     * ClassCastException for a non-String.
     */
    public static String css(Object s) {
        return (String) s;
    }

    public static String decode(Object s) {
        return (String) s;
    }

    public static String stringOf(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unscramble(Object s) {
        return (String) s;
    }
}
