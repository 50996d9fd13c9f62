package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.Test;

// The computer keyboard played as a piano through DialogHost
class KeyCodeMapTest {

    private static int offset(KeyCode code) {
        return DialogHost.noteOffset(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, false, false));
    }

    @Test
    void lowerRowPlaysTheFirstOctaveFromZ() {
        assertEquals(0, offset(KeyCode.Z));
        assertEquals(1, offset(KeyCode.S));
        assertEquals(11, offset(KeyCode.M));
        assertEquals(12, offset(KeyCode.COMMA));
        assertEquals(16, offset(KeyCode.SLASH));
    }

    @Test
    void upperRowStartsAnOctaveHigherFromQ() {
        assertEquals(12, offset(KeyCode.Q));
        assertEquals(13, offset(KeyCode.DIGIT2));
        assertEquals(23, offset(KeyCode.U));
        assertEquals(24, offset(KeyCode.I));
        assertEquals(27, offset(KeyCode.DIGIT0));
        assertEquals(27, offset(KeyCode.RIGHT_PARENTHESIS));
        assertEquals(28, offset(KeyCode.P));
    }

    @Test
    void keysOutsideThePianoPlayNothing() {
        assertEquals(-1, offset(KeyCode.A));
        assertEquals(-1, offset(KeyCode.DIGIT1));
        assertEquals(-1, offset(KeyCode.ENTER));
    }
}
