package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LcgRandomTest {

    @Test
    void aSeedGivesTheLinearCongruentialSequence() {
        // seed * 6364136223846793005 + 1442695040888963407 (mod 2^64), upper 32 bits
        LcgRandom random = new LcgRandom(1);
        assertEquals(1817669548, random.nextInt());
        assertEquals(-2107078989, random.nextInt());
        assertEquals(-1510284903, random.nextInt());
    }

    @Test
    void reseedingRepeatsTheSequence() {
        LcgRandom random = new LcgRandom(7);
        int first = random.nextInt();
        int second = random.nextInt();
        random.setSeed(7);
        assertEquals(first, random.nextInt());
        assertEquals(second, random.nextInt());
    }

    @Test
    void boundedAndUnitValuesUseTheLow31Bits() {
        // seed 42 gives -1854436627, whose low 31 bits are 293047021
        assertEquals(1, new LcgRandom(42).nextBounded(10));
        assertEquals(293047021 / 2147483648.0, new LcgRandom(42).nextDouble(), 1e-12);
        LcgRandom random = new LcgRandom(3);
        for (int i = 0; i < 1000; i++) {
            int value = random.nextBounded(12);
            assertTrue(value >= 0 && value < 12);
            double signed = random.nextSignedDouble();
            assertTrue(signed >= -1.0 && signed < 1.0);
        }
    }
}
