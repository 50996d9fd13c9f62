/*
 * Checks that the device manager lists the keyboard test port among the transmitting ports, and
 * the module only among the receiving ones. It then routes a note from the keyboard through a
 * MIDI-input device into a stub track that records each note it is handed.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;

// The ports a track's MIDI input is chosen from are the transmitting ones; the chosen keyboard plays into the track
class MidiInputTest {

    @Test
    void aKeyboardChosenAsMidiInputPlaysIntoTheTrack() throws Exception {
        MidiDeviceManager ports = FxThread.call(MidiDeviceManager::new);
        assertTrue(ports.outputDevices.contains(TestMidiPorts.KEYBOARD));
        assertFalse(ports.outputDevices.contains(TestMidiPorts.MODULE));
        assertTrue(ports.inputDevices.contains(TestMidiPorts.MODULE));

        List<MidiNoteEvent> played = new ArrayList<>();
        // Only handleNote stores anything, so the assertions below see exactly the notes that
        // reach the track and nothing else.
        AbstractMidiReceiver track = new AbstractMidiReceiver() {
            public void handleCommand(int channel, MidiCommand cmd) { }
            public void handleCommand(MidiCommand cmd) { }
            public void handleNote(int channel, MidiNoteEvent evt) { played.add(evt); }
            public String getName() { return ""; }
        };
        MidiDeviceBase midiIn = new ToolPanelMidiDevice(null, null, "", track);
        // indexOf followed by get hands over the manager's own list entry equal to KEYBOARD, not
        // the constant itself.
        midiIn.set(ports.outputDevices.get(ports.outputDevices.indexOf(TestMidiPorts.KEYBOARD)));
        assertTrue(TestMidiPorts.KEYBOARD.isOpen());
        // A note-on on channel 0 for note 62 at velocity 80. The size is checked right after with
        // no wait, so the note must reach handleNote before play returns.
        TestMidiPorts.KEYBOARD.play(new ShortMessage(ShortMessage.NOTE_ON, 0, 62, 80));
        assertEquals(1, played.size());
        assertEquals(62, played.get(0).note);
        assertTrue(played.get(0).active);
    }
}
