/*
 * Supplies java.util.Random with numbers from a 624-word twister state by overriding next(bits).
 * Every seeding path rebuilds state through initGenrand, which leaves index at 624, so the first
 * next call regenerates the whole table before tempering a word. The methods that touch state are
 * synchronized; setSeedBytes is not, but it reaches the synchronized initByArray.
 */
package com.selrorix.ui;

import java.util.Random;

/**
 * Реализация генератора псевдослучайных чисел Mersenne twister
 */
public final class MersenneTwister extends Random {

    private static final long SERIAL_VERSION_UID = -515082678588212038L;
    private static final int STATE_SIZE = 624;
    private static final int MIDDLE_OFFSET = 397;
    private static final int[] MAG01 = {0x0, 0x9908b0df}; // MATRIX_A
    private static final long DEFAULT_SEED = 5489L;
    private static final int UPPER_MASK = 0x80000000;
    private static final int LOWER_MASK = 0x7fffffff;
    private static final int TEMPERING_MASK_1 = 0x9d2c5680;
    private static final int TEMPERING_MASK_2 = 0xefc60000;
    private static final int INIT_SEED_CONSTANT = 19650218;
    private static final int LCG_MULTIPLIER = 1664525;
    private static final int INIT_MULTIPLIER = 1812433253;
    private static final int SEED_MULTIPLIER_2 = 1566083941;
    /**
     * When true, setSeed uses only the low 32 bits of the seed through initGenrand instead of the
     * two-word array path.
     */
    private transient boolean useFixedSeed = false;
    private transient int index;
    private transient int[] seedBuffer;

    private transient int[] state;

    public MersenneTwister() {
        super();
    }

    public MersenneTwister(byte[] seed) {
        super(0L);
        setSeedBytes(seed);
    }

    public MersenneTwister(long seed) {
        super(seed);
    }

    public MersenneTwister(int[] buf) {
        super(0L);
        initByArray(buf);
    }

    /**
     * True replays the same sequence from DEFAULT_SEED on every run; false seeds from the current
     * time in milliseconds through the array path.
     */
    public MersenneTwister(boolean fixedSeed) {
        super(0L);
        useFixedSeed = fixedSeed;
        setSeed(useFixedSeed ? DEFAULT_SEED : System.currentTimeMillis());
    }

    /**
     * @param arr буфер байтов
     * @return массив интов
     */
    public static int[] toIntArray(byte[] arr) {
        int byteArrayLength = arr.length;
        int intArrayLength = (arr.length + 3) >>> 2;
        int[] result = new int[intArrayLength];
        // Rounds up to whole ints and puts the first byte of each group lowest: bytes {1,2,3,4,5}
        // give 2 ints, 0x04030201 and 5, where the short last group fills only the low bytes.
        for (int i = 0; i < intArrayLength; ) {
            int endByteIndex = (i + 1) << 2;
            if (endByteIndex > byteArrayLength) endByteIndex = byteArrayLength;
            endByteIndex--;
            // Байты собираются от старшего к младшему внутри группы из четырёх.
            int value = arr[endByteIndex] & 0xff;
            while ((endByteIndex & 0x3) != 0) {
                endByteIndex--;
                value = (value << 8) | arr[endByteIndex] & 0xff;
            }
            result[i++] = value;
        }
        return result;
    }

    @Override
    public final synchronized void setSeed(long seed) {
        if (useFixedSeed) {
            initGenrand((int) seed);
            return;
        }
        // Two reused ints hold the low half of the 64-bit seed, then the high half.
        if (seedBuffer == null) seedBuffer = new int[2];
        seedBuffer[0] = (int) seed;
        seedBuffer[1] = (int) (seed >>> 32);
        initByArray(seedBuffer);
    }

    @Override
    public final synchronized int next(int bits) {
        int y;
        // Regenerates all 624 words in three parts: the partner index i + 397 wraps to the table
        // start for the later words, and the last word pairs with state[0].
        if (index >= STATE_SIZE) {
            int i, y2;
            for (i = 0; i < STATE_SIZE - MIDDLE_OFFSET; i++) {
                y2 = state[i] & UPPER_MASK | state[i + 1] & LOWER_MASK;
                state[i] = state[i + MIDDLE_OFFSET] ^ y2 >>> 1 ^ MAG01[y2 & 0x1];
            }
            for (; i < STATE_SIZE - 1; i++) {
                y2 = state[i] & UPPER_MASK | state[i + 1] & LOWER_MASK;
                state[i] = state[i + (MIDDLE_OFFSET - STATE_SIZE)] ^ y2 >>> 1 ^ MAG01[y2 & 0x1];
            }
            y2 = state[STATE_SIZE - 1] & UPPER_MASK | state[0] & LOWER_MASK;
            state[STATE_SIZE - 1] = state[MIDDLE_OFFSET - 1] ^ y2 >>> 1 ^ MAG01[y2 & 0x1];
            index = 0;
        }
        y = state[index++];
        y ^= y >>> 11;
        y ^= y << 7 & TEMPERING_MASK_1;
        y ^= y << 15 & TEMPERING_MASK_2;
        y ^= y >>> 18;
        // Keeps the top bits of the tempered 32-bit word; for example, bits = 1 yields y >>> 31,
        // which is 0 or 1.
        return y >>> (32 - bits);
    }

    public final void setSeedBytes(byte[] seed) {
        initByArray(toIntArray(seed));
    }

    private final void initGenrand(int seed) {
        if (state == null) state = new int[STATE_SIZE];
        state[0] = seed;
        for (this.index = 1; index < STATE_SIZE; index++)
            state[index] = INIT_MULTIPLIER * (state[index - 1] ^ state[index - 1] >>> 30) + index;
    }

    public final synchronized void initByArray(int[] key) {
        int keyLength = key.length;
        // An empty key is rejected. Otherwise the first pass runs max(624, keyLength) steps,
        // cycling through the key, and wraps the write position from 623 back to 1 after copying
        // state[623] into state[0].
        if (keyLength == 0) throw new IllegalArgumentException(HttpClientUtil.text((Object) ""));
        int a = 1;
        int b = 0;
        int compareLength = 624 > keyLength ? 624 : keyLength;
        initGenrand(INIT_SEED_CONSTANT);
        for (; compareLength > 0; compareLength--) {
            state[a] = (state[a] ^ (state[a - 1] ^ state[a - 1] >>> 30) * LCG_MULTIPLIER) + key[b] + b;
            a++;
            b++;
            if (a >= 624) {
                state[0] = state[623];
                a = 1;
            }
            if (b >= keyLength) b = 0;
        }
        // A second pass of 623 steps mixes the table again without the key, starting where the
        // first pass stopped.
        for (int d = 623; d > 0; d--) {
            state[a] = (state[a] ^ (state[a - 1] ^ state[a - 1] >>> 30) * SEED_MULTIPLIER_2) - a;
            a++;
            if (a >= 624) {
                state[0] = state[623];
                a = 1;
            }
        }
        // Setting the top bit of state[0] keeps the table from being all zero.
        state[0] = UPPER_MASK;
    }
}
