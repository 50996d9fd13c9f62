/*
 * Checks PackedShortMessage, which keeps a MIDI short message in one int. The status byte sits in
 * the low byte, data 1 in bits 8 to 15 and data 2 in bits 16 to 23. The getters and getMessage
 * unpack from that int, and setMessage and clone keep it.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;

class PackedShortMessageTest {

    @Test
    void packsStatusAndBothDataBytes() throws Exception {
        PackedShortMessage message = new PackedShortMessage(new ShortMessage(ShortMessage.NOTE_ON, 2, 67, 110));
        // NOTE_ON (0x90) on channel 2 gives status 0x92. Then 67 is shifted by 8 and 110 by 16.
        assertEquals(0x92 | 67 << 8 | 110 << 16, message.getPacked());
        assertEquals(ShortMessage.NOTE_ON, message.getCommand());
        assertEquals(2, message.getChannel());
        assertEquals(67, message.getData1());
        assertEquals(110, message.getData2());
        assertArrayEquals(new byte[] {(byte) 0x92, 67, 110}, message.getMessage());
    }

    @Test
    void programChangeHasOneDataByte() throws Exception {
        // 0xC4 is a program change on channel 4, which carries one data byte. Only status and 17
        // come back, and the bits for a second byte are left at zero.
        PackedShortMessage message = new PackedShortMessage(0xC4 | 17 << 8);
        assertEquals(2, message.getLength());
        assertArrayEquals(new byte[] {(byte) 0xC4, 17}, message.getMessage());
    }

    @Test
    void setMessageRepacksAndCloneKeepsIt() throws Exception {
        PackedShortMessage message = new PackedShortMessage(0x90 | 60 << 8 | 1 << 16);
        // CONTROL_CHANGE (0xB0) on channel 9 packs as status 0xB9, which the clone must report.
        message.setMessage(ShortMessage.CONTROL_CHANGE, 9, 7, 127);
        PackedShortMessage copy = (PackedShortMessage) message.clone();
        assertEquals(0xB9, copy.getStatus());
        assertEquals(7, copy.getData1());
        assertEquals(127, copy.getData2());
    }

    @Test
    void aStatusWithoutTheHighBitIsRefused() {
        // 0x40 lacks the 0x80 bit that every MIDI status byte has, so construction must throw.
        assertThrows(InvalidMidiDataException.class, () -> new PackedShortMessage(0x40 | 60 << 8));
    }
}
