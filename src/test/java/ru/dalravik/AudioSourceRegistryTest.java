package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrorix.ui.FileHelper;
import com.selrorix.ui.FxThread;

import app.WindowRegistry;

import java.io.File;
import java.nio.file.Path;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

class AudioSourceRegistryTest {

    @TempDir
    Path dir;

    @Test
    void builtInDevicesStayInTheListAfterItIsRebuilt() throws Exception {
        File project = dir.resolve("song").toFile();
        FileHelper.saveXmlGz(new Element("song"), project);
        WindowRegistry.current = new WindowRegistry();
        FxThread.run(() -> {
            MainWindow window = new MainWindow(project, false, null);
            window.presets = Settings.getInstance().historyManager;
            window.presets.setApp(window);
            window.workspace = window.presets;
            new AudioSourceRegistry(window);
            window.presets.refresh();

            assertTrue(window.presets.items.stream().anyMatch(device -> device instanceof RecordTrackFactory));
            assertTrue(window.presets.items.stream().anyMatch(device -> device instanceof TunerTrackFactory));
        });
    }
}
