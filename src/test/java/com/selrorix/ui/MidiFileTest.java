package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The path Midi.saveTracks and Midi.loadTracks take: note messages at 192 ticks a beat into a file and back
class MidiFileTest {

    private static long[] noteTicks(Sequence sequence) {
        Track track = sequence.getTracks()[0];
        // A javax.sound.midi Track always keeps an end-of-track event last, so size()-1 leaves
        // only the note events.
        long[] ticks = new long[track.size() - 1];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = track.get(i).getTick();
        }
        return ticks;
    }

    @Test
    void aFileOfAnotherProgramImportsAtTheProgramsResolutionAndExportsAgain(@TempDir Path dir) throws Exception {
        Sequence foreign = new Sequence(Sequence.PPQ, 480);
        Track notes = foreign.createTrack();
        notes.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 100), 480));
        notes.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), 720));
        notes.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 64, 90), 960));
        notes.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 64, 0), 1920));
        File in = dir.resolve("foreign.mid").toFile();
        MidiSystem.write(foreign, 1, in);

        List tracks = FxThread.call(() -> Midi.loadTracks(in, true));
        assertEquals(1, tracks.size());
        SequenceTrack track = (SequenceTrack) tracks.get(0);
        ClipRegion first = null, second = null;
        // Notes are told apart by key, so the order in which loadTracks returns them does not
        // matter.
        for (ClipRegion note : track.events) {
            if (note.getNote().getNote() == 60) first = note; else second = note;
        }
        // Ticks are scaled from 480 to 192 a beat: 480 becomes 192, the 240-tick note becomes 96,
        // and 960 becomes 384.
        assertEquals(192, first.getStartTime());
        assertEquals(96, first.getLength());
        // 100 is the note-on velocity of key 60 in the source file.
        assertEquals(100, first.getOffset());
        assertEquals(384, second.getStartTime());
        assertEquals(384, second.getLength());
        assertFalse(first.isEnabled());
        assertEquals(5, track.getMeasureCount());

        File out = dir.resolve("again.mid").toFile();
        // FxThread.run takes no checked exceptions, so a failed save is rethrown unchecked.
        FxThread.run(() -> {
            try {
                Midi.saveTracks(out, track);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        Sequence again = MidiSystem.getSequence(out);
        assertEquals(192, again.getResolution());
        long[] ticks = noteTicks(again);
        // Sorted so that the check covers the tick values alone, not the order of the events.
        Arrays.sort(ticks);
        // The exported note-offs fall at start plus length: 192+96=288 and 384+384=768.
        assertArrayEquals(new long[] {192, 288, 384, 768}, ticks);
    }

    private static Sequence twoNotes() throws InvalidMidiDataException {
        Sequence sequence = new Sequence(Sequence.PPQ, 192);
        Track track = sequence.createTrack();
        track.add(new MidiEvent(new MidiNoteEvent(60, 100, true).toMessage(0, 0), 0));
        track.add(new MidiEvent(new MidiNoteEvent(64, 90, true).toMessage(0, 0), 0));
        track.add(new MidiEvent(new MidiNoteEvent(60, 100, false).toMessage(0, 0), 200));
        track.add(new MidiEvent(new MidiNoteEvent(64, 90, false).toMessage(0, 0), 200));
        // This event sets the track's end at 384, two beats at 192 a beat, so the track holds four
        // notes plus this one.
        track.add(new MidiEvent(new EndOfTrackMessage(null), 384));
        return sequence;
    }

    @Test
    void notesWrittenToAFileAreReadBack(@TempDir Path dir) throws Exception {
        StandardMidiFileWriter writer = new StandardMidiFileWriter();
        File file = dir.resolve("track.mid").toFile();
        writer.write(twoNotes(), writer.getMidiFileTypes()[0], file);

        Sequence read = new StandardMidiFileReader().getSequence(file);
        assertEquals(Sequence.PPQ, read.getDivisionType());
        assertEquals(192, read.getResolution());
        assertEquals(1, read.getTracks().length);
        Track track = read.getTracks()[0];
        assertEquals(5, track.size());
        long[] ticks = new long[5];
        for (int i = 0; i < 5; i++) {
            ticks[i] = track.get(i).getTick();
        }
        assertArrayEquals(new long[] {0, 0, 200, 200, 384}, ticks);
        assertArrayEquals(new byte[] {(byte) 0x90, 60, 100}, track.get(0).getMessage().getMessage());
        assertArrayEquals(new byte[] {(byte) 0x90, 64, 90}, track.get(1).getMessage().getMessage());
        assertArrayEquals(new byte[] {(byte) 0x80, 60, 0}, track.get(2).getMessage().getMessage());
        MidiMessage end = track.get(4).getMessage();
        // In the Standard MIDI File format, status 0xFF marks a meta event and type 47 is end of
        // track.
        assertEquals(0xFF, end.getStatus());
        assertEquals(47, end.getMessage()[1]);
    }

    @Test
    void fileBytesUseRunningStatusAndVariableLengthDeltas() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new StandardMidiFileWriter().write(twoNotes(), 0, out);
        byte[] bytes = out.toByteArray();

        // Header chunk: length 6, format 0, one track, and a division of 192 ticks a beat in the
        // last two bytes.
        byte[] header = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, (byte) 192};
        assertArrayEquals(header, Arrays.copyOfRange(bytes, 0, 14));
        // Each event is a variable-length delta followed by its message. The second and fourth
        // events omit their status byte under running status. 0x81 0x48 is the delta 200
        // (1*128+72), and 0x81 0x38 is 184 (1*128+56), the gap from 200 to the end at 384.
        byte[] events = {
            0, (byte) 0x90, 60, 100,
            0, 64, 90,
            (byte) 0x81, 0x48, (byte) 0x80, 60, 0,
            0, 64, 0,
            (byte) 0x81, 0x38, (byte) 0xFF, 47, 0
        };
        // The chunk length fits in one byte only while the events stay under 256 bytes; here they
        // are 20.
        byte[] chunk = {'M', 'T', 'r', 'k', 0, 0, 0, (byte) events.length};
        assertArrayEquals(chunk, Arrays.copyOfRange(bytes, 14, 22));
        assertArrayEquals(events, Arrays.copyOfRange(bytes, 22, bytes.length));

        Sequence read = new StandardMidiFileReader().getSequence(new ByteArrayInputStream(bytes));
        // The fourth event was stored without a status byte, so reading it back as 0x80 shows that
        // the reader restores running status.
        assertArrayEquals(new byte[] {(byte) 0x80, 64, 0}, read.getTracks()[0].get(3).getMessage().getMessage());
    }

    @Test
    void aSingleTrackFileIsTheOnlyOneThatTakesTypeZero() throws Exception {
        Sequence two = twoNotes();
        two.createTrack();
        StandardMidiFileWriter writer = new StandardMidiFileWriter();
        assertArrayEquals(new int[] {1}, writer.getMidiFileTypes(two));
        // With a second, empty track, only format 1 is offered, and a request for format 0 is
        // refused.
        assertThrows(IllegalArgumentException.class, () -> writer.write(two, 0, new ByteArrayOutputStream()));
    }

    @Test
    void dataWithoutAHeaderIsRefused(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("not.mid");
        // Fourteen bytes, as long as a real header, but without the MThd tag.
        Files.write(file, new byte[] {'R', 'I', 'F', 'F', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        assertThrows(InvalidMidiDataException.class, () -> new StandardMidiFileReader().getSequence(file.toFile()));
    }
}
