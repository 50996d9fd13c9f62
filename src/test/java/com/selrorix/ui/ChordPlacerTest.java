package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.SettingsModel;

// A chord placed on the held keys takes its upper voices from the pitches above its base note
class ChordPlacerTest {

    @TempDir
    Path dir;

    Set<Integer> chord(List<Integer> keys, int minGap) throws Exception {
        MainWindow window = MenuBuilder2Test.studio(dir);
        return FxThread.call(() -> {
            window.toolbar = new SettingsModel(window);
            ChordPlacer placer = new ChordPlacer();
            placer.minGap.set(minGap);
            return placer.computeChord(window, keys, 0);
        });
    }

    @Test
    void theUpperVoiceIsTheNextPitchAboveTheBase() throws Exception {
        assertEquals(Set.of(60, 64), chord(List.of(60, 64, 67), 1));
    }

    // no pitch is left above the base: the chord keeps the voices that fit
    @Test
    void aChordWithNoRoomAboveKeepsItsBase() throws Exception {
        assertEquals(Set.of(118), chord(List.of(118, 60), 1));
        assertEquals(Set.of(60), chord(List.of(60, 64), 60));
    }
}
