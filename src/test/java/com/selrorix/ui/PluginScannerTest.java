/*
 * Runs the plug-in rescan that the reset handler starts on a folder holding one file that cannot
 * load. It waits for the scan to finish, then checks that the file is listed as failed, that no
 * effect or instrument is found, and that the preset list does not grow. The scan runs on the FX
 * thread and reports its end by clearing the busy property, which a latch watches.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.Label;

import javolution.util.FastTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

class PluginScannerTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards, so the plugins
     * folder never clashes.
     */
    @TempDir
    Path dir;

    @Test
    void rescanLoadsEachFileOfTheListedFoldersAndListsTheOnesThatFail() throws Exception {
        MainWindow window = MenuBuilder2Test.studio(dir);
        Path folder = Files.createDirectory(dir.resolve("plugins"));
        File plugin = Files.createFile(folder.resolve("synth.dll")).toFile();
        // The scan finds the file only through this shared settings list, which is why the finally
        // block takes the folder out again.
        Settings.getInstance().recentFiles.add(folder.toFile());
        StartScreen screen = new StartScreen();
        List failed = new FastTable();
        List effects = new FastTable();
        List instruments = new FastTable();
        // Counted before the scan so the last assertion can show that nothing was added.
        int before = window.presets.extraItems.size();
        try {
            // the scan clears the busy property when it ends
            CountDownLatch scanned = new CountDownLatch(1);
            // The listener goes on before the scan starts, so a scan that ends at once still
            // counts the latch down.
            StartScreen.busyProperty(screen).addListener((property, oldScan, newScan) -> {
                if (newScan == null) {
                    scanned.countDown();
                }
            });
            // Built and fired on the FX thread. The null event is all onReset needs.
            FxThread.run(() -> new ResetClickHandler(screen, failed, effects, instruments, window.presets, new Label(),
                    new StyledLabel("", CaseMode.SECONDARY), window.stageFactory).onReset(null));
            // Fails the test instead of hanging if the busy property is never cleared within ten
            // seconds.
            assertTrue(scanned.await(10, TimeUnit.SECONDS));
        } finally {
            Settings.getInstance().recentFiles.remove(folder.toFile());
        }

        // no plug-in host is at hand, so the file fails to load and nothing is offered in its place
        assertEquals(List.of(plugin), failed);
        assertTrue(effects.isEmpty() && instruments.isEmpty());
        assertEquals(before, window.presets.extraItems.size());
    }
}
