/*
 * Checks formatFloat by comparing its outputs with each other rather than with fixed strings: a
 * negative value gains only a leading minus, and rounding carries into the whole part.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// Numbers shown with a fixed count of decimals
class TextUtilsTest {

    @Test
    void aFractionKeepsItsSignAndRoundsUpIntoTheWholePart() {
        assertEquals("-" + TextUtils.formatFloat(0.5f, 2), TextUtils.formatFloat(-0.5f, 2));
        assertEquals(TextUtils.formatFloat(1f, 2), TextUtils.formatFloat(0.999f, 2));
        assertEquals(TextUtils.formatFloat(-2f, 1), TextUtils.formatFloat(-1.98f, 1));
    }
}
