package com.selrorix.ui;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public enum FileKind {
    AUDIO,
    MIDI,
    PROJECT,
    DIRECTORY,
    FILE;

    // Folders first, MIDI and audio files by their content (the sound system also reads MIDI files, as rendered audio),
    // project files by their extension.
    public static FileKind detect(File file) {
        if (file.isDirectory()) {
            return DIRECTORY;
        }
        try {
            // MIDI is tried before audio; any read error just moves on to the next kind, so a file
            // may be opened twice.
            MidiSystem.getMidiFileFormat(file);
            return MIDI;
        } catch (InvalidMidiDataException | IOException e) {
        }
        try {
            AudioSystem.getAudioFileFormat(file);
            return AUDIO;
        } catch (UnsupportedAudioFileException | IOException e) {
        }
        // Reached only when neither reader accepts the file.
        if (ScriptType.detect(file) == ScriptType.PROJECT) {
            return PROJECT;
        }
        return FILE;
    }
}
