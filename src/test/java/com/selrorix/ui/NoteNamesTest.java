/*
 * Checks that joining the names of an empty key list yields an empty string.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class NoteNamesTest {

    @Test
    void noKeysJoinToNothing() {
        assertEquals("", NoteNames.joinNames(List.of()));
    }
}
