package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class CircularBufferTest {

    @Test
    void addAndRemoveHeadAroundTheWrap() {
        CircularBuffer<String> buffer = new CircularBuffer<>(new String[3]);
        buffer.add("a");
        buffer.add("b");
        buffer.add("c");
        buffer.removeHead();
        buffer.removeHead();
        buffer.add("d");
        buffer.add("e");

        assertEquals(3, buffer.size());
        assertEquals("c", buffer.get(0));
        assertEquals("d", buffer.get(1));
        assertEquals("e", buffer.get(2));
        // the new items went into the slots freed at the start of the array
        assertSame("d", buffer.buffer[0]);
        assertSame("e", buffer.buffer[1]);
    }

    @Test
    void clearStartsAgainAtTheFirstSlot() {
        CircularBuffer<String> buffer = new CircularBuffer<>(new String[3]);
        buffer.add("a");
        buffer.add("b");
        buffer.removeHead();
        buffer.clear();
        buffer.add("z");

        assertEquals(1, buffer.size());
        assertEquals("z", buffer.get(0));
        assertSame("z", buffer.buffer[0]);
    }
}
