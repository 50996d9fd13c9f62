/*
 * Writes a short silent WAV file, builds the instrument-menu sampler on the session's first track
 * and loads the file into slot 0. It then expects the slots' sample files to be exactly that one
 * file. The stage factory and sample browser are set on the window inside the same FX thread call,
 * before the sampler connects.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.PlaybackTest;

class PianoRollEditorTest {

    // the sampler from the instrument menu, as a file dropped on it loads
    @Test
    void oneDroppedAudioFileBecomesTheSamplersOnlySlot() throws Exception {
        File wav = File.createTempFile("kick", ".wav");
        // The temporary file is deleted when the JVM exits, so repeated runs leave no files
        // behind.
        wav.deleteOnExit();
        AudioFormat format = new AudioFormat(44100f, 16, 1, true, false);
        // 8820 zero bytes are 4410 frames of 16-bit mono, which is a tenth of a second of silence
        // at 44100 Hz.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8820]), format, 4410),
                AudioFileFormat.Type.WAVE, wav);
        MainWindow window = PlaybackTest.session();
        AudioTrack track = ((SequencerTrack) window.statusProperty.get()).grid;
        DeviceModel sampler = MenuBuilder2Test.named(MenuBuilder2Test.offered(window, ClipKind.INSTRUMENT), "CatalogDeviceModel");
        List<File> files = FxThread.call(() -> {
            window.stageFactory = new StageFactory(new Stage(), window.editorDelegate);
            window.sampleBrowser = new SampleBrowser(window.sessionState, window.createNew, window.stageFactory, List::of);
            PianoRollEditor editor = (PianoRollEditor) sampler.connect(track);
            editor.loadSamples(0, List.of(wav));
            // An empty slot maps to null, and toList keeps nulls, so any extra slot, filled or
            // empty, makes the list differ from the single-file one.
            return editor.notes.stream().map(slot -> slot.sample.get() == null ? null : slot.sample.get().file).toList();
        });
        assertEquals(List.of(wav), files);
    }
}
