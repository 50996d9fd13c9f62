/*
 * Checks that the all-notes-off message for channel 5 is a control change on that channel, with
 * controller 123 and value 0.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;

class MidiMessagesTest {

    @Test
    void allNotesOffIsControllerOneTwentyThreeOnTheChannel() {
        ShortMessage message = MidiMessages.allNotesOffMessage(5);
        assertEquals(ShortMessage.CONTROL_CHANGE, message.getCommand());
        assertEquals(5, message.getChannel());
        assertEquals(123, message.getData1());
        assertEquals(0, message.getData2());
    }
}
