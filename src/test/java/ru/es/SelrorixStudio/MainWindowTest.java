package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorix.ui.FileHelper;
import com.selrorix.ui.FxThread;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainWindowTest {

    @TempDir
    Path dir;

    @Test
    void tasksQueuedOnTheSessionRunWhenItIsReleased() throws Exception {
        File project = dir.resolve("song").toFile();
        // MainWindow reads the project file when it is built, so an empty song is saved there
        // first.
        FileHelper.saveXmlGz(new Element("song"), project);
        List<String> ran = new CopyOnWriteArrayList<>();
        MainWindow window = FxThread.call(() -> new MainWindow(project, false, null));
        FxThread.run(() -> {
            window.taskQueue.runOnceReady(() -> ran.add("strip"));
            window.sessionState.addOrdered(() -> ran.add("arranger"));
            window.sync.addTask(() -> ran.add("sync"));
        });
        // The empty run lets anything already queued on the FX thread run, so the empty list shows
        // that nothing ran before the release.
        FxThread.run(() -> { });
        assertEquals(List.of(), ran);

        FxThread.run(() -> {
            window.sessionState.markReady();
            window.sessionState.runTasks();
        });
        FxThread.run(() -> { });
        // The tasks run as sync, arranger, strip: the reverse of the order they were added. The
        // release keeps this order of queues.
        assertEquals(List.of("sync", "arranger", "strip"), ran);
    }
}
