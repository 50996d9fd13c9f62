/*
 * Deterministic pseudo-random generator built on a 64-bit linear congruential state that advances
 * on each draw. The upper 32 bits of that state feed the int, bounded and double results. Two
 * instances seeded alike yield the same sequence. decodeString reverses a character XOR, and
 * decode and of return their input unchanged.
 */
package com.selrorix.ui;

import java.util.Random;

public final class LcgRandom
{
    /**
     * Both constructors call setSeed, so this initial value is always replaced.
     */
    private long seed = 99887766L;
    /**
     * Equals 2^-31, mapping a non-negative 31-bit int into [0, 1).
     */
    private static final double UNIT_SCALE = 0.0000000004656612873077393D;

    public void setSeed(int seed)
    {
        // The int is sign-extended into the 64-bit state.
        this.seed = (long) seed;
    }

    public int getSeed()
    {
        // Returns only the low 32 bits of the current state, which after any draw differ from the
        // value passed to setSeed.
        return (int) this.seed;
    }

    public double nextSignedDouble()
    {
        // A signed int times 2^-31 gives a value in [-1, 1).
        return (double) this.nextInt() * UNIT_SCALE;
    }

    public LcgRandom(int seed)
    {
        this.setSeed(seed);
    }

    public int nextBounded(int bound)
    {
        // Masks to 0..2^31-1, multiplies by bound and keeps the high part, giving 0..bound-1 for a
        // positive bound; e.g. 2^30 with bound 10 gives 5.
        return (int) ((long) (this.nextInt() & 2147483647) * (long) bound >> 31);
    }

    public int nextInt()
    {
        // Long overflow makes this multiply-add arithmetic modulo 2^64.
        this.seed = this.seed * 6364136223846793005L + 1442695040888963407L;
        return (int) (this.seed >> 32);
    }

    public double nextDouble()
    {
        return (double) (this.nextInt() & 2147483647) * UNIT_SCALE;
    }

    public LcgRandom()
    {
        this((int) (new Random()).nextInt());
    }


    /**
     * Applies the same reverse alternating XOR with its own pair of keys; index2 mirrors index
     * after each pair, so the loop ends when the characters run out.
     */
    public static String decodeString(Object encoded) {

        int len;

        String text = (String) encoded;
        char[] strChars = new char[len = text.length()];
        int index = len - 1;
        int xor = ((3 << 3) ^ 1);
        int xor2 = ((5 << 4) ^ 5);
        int index2 = index;
        while (index2 >= 0)
        {
            {
                strChars[index] = (char) (text.charAt(index) ^ xor);
                index--;
                if (index < 0)
                    break;
                strChars[index] = (char) (text.charAt(index) ^ xor2);
                index2= --index;
                continue;
            }
        }

        return new String(strChars);
    }

    public static String decode(String s) {
        return s;
    }

    public static String of(String s) {
        return s;
    }
}
