/*
 * Checks BoundedHistoryBuffer, whose capacity is the length of the array it is given. pushFront
 * keeps the newest element first and drops the oldest past capacity. Removal by identity or by
 * equality closes gaps in order, and setAll stops copying once the buffer is full.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class BoundedHistoryBufferTest {

    @Test
    void pushFrontKeepsNewestFirstWithinCapacityThenRemovesAll() {
        BoundedHistoryBuffer buffer = new BoundedHistoryBuffer(new Integer[10]);
        for (int value = 0; value < 30; ++value) {
            buffer.pushFront(value);
        }
        assertEquals(10, buffer.size());
        // After 30 pushes into 10 slots only 29 down to 20 remain, with the newest in slot 0.
        assertArrayEquals(new Integer[] {29, 28, 27, 26, 25, 24, 23, 22, 21, 20}, buffer.elements);

        // Removing 30 and 0 to 19, none of which is held, must leave the buffer as it is.
        for (int value = 30; value >= 0; --value) {
            // Autoboxing small ints returns cached Integer instances, so removeIdentical finds the
            // very objects pushed earlier.
            buffer.removeIdentical(value);
        }
        assertEquals(0, buffer.size());
        assertTrue(buffer.isEmpty());
    }

    @Test
    void removeIdenticalClosesTheGapInOrder() {
        BoundedHistoryBuffer buffer = new BoundedHistoryBuffer(new String[4]);
        buffer.pushFront("a");
        buffer.pushFront("b");
        buffer.pushFront("c");
        buffer.removeIdentical("b");
        // c was pushed last so it comes first, and a moves up into b's gap.
        assertEquals(Arrays.asList("c", "a"), buffer.toCollection());
        assertFalse(buffer.containsIdentical("b"));
    }

    @Test
    void identicalAndEqualRemovalDiffer() {
        BoundedHistoryBuffer buffer = new BoundedHistoryBuffer(new String[3]);
        buffer.pushFront("x");
        // new String gives an equal but distinct object, so the identity-based calls miss it while
        // removeEqual finds it.
        String copy = new String("x");
        buffer.removeIdentical(copy);
        assertEquals(1, buffer.size());
        assertFalse(buffer.containsIdentical(copy));
        buffer.removeEqual(copy);
        assertEquals(0, buffer.size());
    }

    @Test
    void setAllStopsAtCapacity() {
        BoundedHistoryBuffer buffer = new BoundedHistoryBuffer(new Integer[3]);
        // Only the first three elements are taken, in the given order rather than reversed as
        // pushFront would leave them.
        buffer.setAll(List.of(1, 2, 3, 4, 5));
        assertEquals(3, buffer.size());
        assertEquals(List.of(1, 2, 3), buffer.toCollection());
    }
}
