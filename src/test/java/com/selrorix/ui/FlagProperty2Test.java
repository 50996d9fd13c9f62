/*
 * Checks the values that FlagProperty2.allOf and anyOf compute from their input SharedProperty
 * flags right when they are built.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FlagProperty2Test {

    @Test
    void combinedFlagsStartFromTheirInputs() {
        SharedProperty on = new SharedProperty(Boolean.TRUE);
        SharedProperty off = new SharedProperty(Boolean.FALSE);

        // The result is read without changing either input, so the combination must be computed at
        // construction and not only on a later change.
        assertEquals(Boolean.TRUE, FlagProperty2.allOf(on, on).get());
        assertEquals(Boolean.FALSE, FlagProperty2.allOf(on, off).get());
        assertEquals(Boolean.TRUE, FlagProperty2.anyOf(off, on).get());
    }
}
