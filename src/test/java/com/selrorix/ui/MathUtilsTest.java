/*
 * Tests the MathUtils helpers for snapping to a grid, limiting a change per step, ratios,
 * rounding, wrapping modulo and spreading pitch classes over octaves.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class MathUtilsTest {

    @Test
    void gridSnapFloorsToTheStep() {
        // 100 floors to 2 × 48 = 96, and a step of 0 returns the value unchanged instead of
        // dividing by zero.
        assertEquals(96, MathUtils.floorToMultiple(100, 48));
        assertEquals(100, MathUtils.floorToMultiple(100, 0));
    }

    @Test
    void lengthSnapRoundsToTheNearestStepHalfUp() {
        // 71 / 48 ≈ 1.48 rounds to 48, and 72 / 48 = 1.5 rounds half up to 96.
        assertEquals(48, MathUtils.roundToMultiple(71, 48));
        assertEquals(96, MathUtils.roundToMultiple(72, 48));
        assertEquals(71, MathUtils.roundToMultiple(71, 0));
    }

    @Test
    void slewLimitCapsTheStepEitherWay() {
        // The change from 0 is capped at ±2, and a change of 1 is already inside the limit, so it
        // passes unchanged.
        assertEquals(2f, MathUtils.limitDeltaFloat(0f, 10f, 2f));
        assertEquals(-2f, MathUtils.limitDeltaFloat(0f, -10f, 2f));
        assertEquals(1f, MathUtils.limitDeltaFloat(0f, 1f, 2f));
    }

    @Test
    void unitRatioIsClampedToTheRange() {
        // (52.5 − 35) / (70 − 35) = 0.5, while values outside 35 to 70 clamp to 0 and 1.
        assertEquals(0.5f, MathUtils.clampedUnitRatio(52.5f, 35f, 70f), 1e-6f);
        assertEquals(0f, MathUtils.clampedUnitRatio(10f, 35f, 70f));
        assertEquals(1f, MathUtils.clampedUnitRatio(90f, 35f, 70f));
    }

    @Test
    void roundUpKeepsAValueAlreadyAtTheScale() {
        // 0.1 at one decimal place stays 0.1, but 0.11 rounds up to 0.2.
        assertEquals(0.1, MathUtils.roundUp(0.1, 1));
        assertEquals(0.2, MathUtils.roundUp(0.11, 1));
    }

    @Test
    void modDoubleWrapsIntoThePeriod() {
        // The result always lies in [0, 48): -30 + 48 = 18 and 100 − 2 × 48 = 4.
        assertEquals(18.0, MathUtils.modDouble(-30, 48), 1e-9);
        assertEquals(4.0, MathUtils.modDouble(100, 48), 1e-9);
    }

    @Test
    void pitchClassesAreSpreadOverOctavesInOrder() {
        // The pitch classes of 64, 60, 76 and 67 are 4, 0, 4 and 7; the distinct values 0, 4 and 7
        // are sorted and repeated for three octaves of 12.
        List expanded = MathUtils.moduloExpandList(List.of(64, 60, 76, 67), 12, 3);
        assertEquals(List.of(0, 4, 7, 12, 16, 19, 24, 28, 31), expanded);
    }
}
