package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrorix.ui.MenuBuilder2Test;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.es.SelrorixStudio.MainWindow;

class AudioSourceRegistryTest {

    @TempDir
    Path dir;

    @Test
    void builtInDevicesStayInTheListAfterItIsRebuilt() throws Exception {
        // registered, then the list rebuilt from the tool palette, as the start does
        MainWindow window = MenuBuilder2Test.studio(dir);

        assertTrue(window.presets.items.stream().anyMatch(device -> device instanceof RecordTrackFactory));
        assertTrue(window.presets.items.stream().anyMatch(device -> device instanceof TunerTrackFactory));
    }
}
