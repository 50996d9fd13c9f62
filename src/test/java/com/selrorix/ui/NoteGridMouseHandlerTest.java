package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import javafx.collections.FXCollections;
import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// A press on an empty cell of the piano roll draws a note that starts a sound of its own and is saved to a MIDI file
class NoteGridMouseHandlerTest {

    // a piano roll of four bars, 800 by 400 pixels, pressed at x = 300 and the given y
    static ColoredLayerPane pressedPianoRoll(double y) {
        ColoredLayerPane pane = new ColoredLayerPane();
        pane.trackProperty.get().setMeasureCount(4);
        pane.resize(800, 400);
        // With 768 ticks across 800 pixels, x = 300 falls at 300 * 768 / 800 = 288, the start time
        // the export test expects. With 128 notes over 400 pixels, y = 200 gives note 64.
        pane.primaryBinding.range.setScale(768);
        pane.primaryBinding.range.setValue(0);
        pane.sizeBinding.range.setScale(128);
        pane.sizeBinding.range.setValue(0);
        // The handler is driven directly with the pane's own bindings, so the press needs no scene
        // or window.
        NoteGridMouseHandler handler = new NoteGridMouseHandler(pane, FXCollections.observableSet(), pane.primaryBinding, pane.sizeBinding, null);
        // A single primary click with no modifier keys held; of the flags, only
        // primary-button-down is set.
        handler.fireEvent(new MouseEvent(MouseEvent.MOUSE_PRESSED, 300, y, 300, y, MouseButton.PRIMARY, 1,
            false, false, false, false, true, false, false, false, false, false, null));
        return pane;
    }

    @Test
    void aNoteDrawnInThePianoRollIsItsOwnNoteAndIsExported(@TempDir Path dir) throws Exception {
        File file = dir.resolve("drawn.mid").toFile();
        ClipRegion note = FxThread.call(() -> {
            ColoredLayerPane pane = pressedPianoRoll(200);
            SequenceTrack track = pane.trackProperty.get();
            // One press adds exactly one note, to the track the pane shows.
            assertEquals(1, track.events.size());
            Midi.saveTracks(file, track);
            return track.events.iterator().next();
        });
        assertEquals(288, note.getStartTime());
        assertEquals(64, note.getNote().getNote());
        assertFalse(note.isEnabled());
        Track saved = MidiSystem.getSequence(file).getTracks()[0];
        // Note on, note off and the end-of-track event that every javax.sound.midi Track carries.
        assertEquals(3, saved.size());
        // Status 0x90 is note on for channel 0, with velocity 100.
        assertArrayEquals(new byte[] {(byte) 0x90, (byte) note.getNote().getNote(), 100}, saved.get(0).getMessage().getMessage());
        assertEquals(note.getStartTime(), saved.get(0).getTick());
        // The note off lands at start plus length, so the saved note keeps its drawn length.
        assertEquals(note.getStartTime() + note.getLength(), saved.get(1).getTick());
        // dropped or imported again, the saved file is taken for a MIDI file, not for audio
        assertEquals(FileKind.MIDI, FileKind.detect(file));
    }

    // the note drawn by a press is painted where the press was, so that a press on it finds it
    @Test
    void aNoteDrawnInThePianoRollLiesUnderThePress() throws Exception {
        Color painted = FxThread.call(() -> {
            ColoredLayerPane pane = pressedPianoRoll(188);
            Canvas canvas = new Canvas(800, 400);
            new NotePainter(pane).paint(canvas.getGraphicsContext2D(), 800, 400);
            SnapshotParameters parameters = new SnapshotParameters();
            // A transparent fill leaves every pixel clear unless the painter drew on it.
            parameters.setFill(Color.TRANSPARENT);
            // The pixel is five to the right of the press, at the press's own y.
            return canvas.snapshot(parameters, null).getPixelReader().getColor(305, 188);
        });
        assertTrue(painted.getOpacity() > 0, painted.toString());
    }
}
