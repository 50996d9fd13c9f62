package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MidiCommandTest {

    // a sysex command is laid out as channel, port, value and data value at bytes 6 to 9 of 11
    @Test
    void sysexBytesReadBackAsTheSameCommand() {
        MidiCommand command = new MidiCommand(2, 5, 60, 100);
        byte[] bytes = command.toBytes(3);
        assertEquals(11, bytes.length);
        assertEquals(3, bytes[7]);
        MidiCommand back = new MidiCommand(bytes);
        assertEquals(command, back);
        assertEquals(100, back.getDataValue());

        command.data = new byte[] {(byte) 0xF0, 0x41, 0x10, 0x42, 0x12, 0x40, 0, 0, 0, 0, (byte) 0xF7};
        bytes = command.toBytes(3);
        assertEquals((byte) 0xF0, bytes[0]);
        assertEquals(60, bytes[8]);
        assertEquals((byte) 0xF7, bytes[10]);
    }
}
