/*
 * Builds a MainWindow on a freshly saved empty song. It queues tasks through the task queue, the
 * session state and the sync, and expects none to run before the session is ready. After markReady
 * and runTasks, they must run in the order sync, arranger, strip, which is the reverse of queuing.
 * A second test clears the focused track while collecting the FX thread's uncaught exceptions,
 * then selects the track again, and expects no exception and an unmuted track.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.selrorix.ui.FileHelper;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.SequencerTrack;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.es.SelrorixStudio.fxml.EditorBindings;

class MainWindowTest {

    @TempDir
    Path dir;

    @Test
    void tasksQueuedOnTheSessionRunWhenItIsReleased() throws Exception {
        File project = dir.resolve("song").toFile();
        // The project file is a gzipped XML document whose only element is the root "song".
        FileHelper.saveXmlGz(new Element("song"), project);
        List<String> ran = new CopyOnWriteArrayList<>();
        MainWindow window = FxThread.call(() -> new MainWindow(project, false, null));
        FxThread.run(() -> {
            window.taskQueue.runOnceReady(() -> ran.add("strip"));
            window.sessionState.addOrdered(() -> ran.add("arranger"));
            window.sync.addTask(() -> ran.add("sync"));
        });
        FxThread.run(() -> { });
        // Nothing may run while the session is not yet marked ready.
        assertEquals(List.of(), ran);

        FxThread.run(() -> {
            // markReady comes before runTasks so that the tasks are run rather than left waiting.
            window.sessionState.markReady();
            window.sessionState.runTasks();
        });
        FxThread.run(() -> { });
        assertEquals(List.of("sync", "arranger", "strip"), ran);
    }

    // the selection cleared (as ItemListPane2.removeTrack does when no track is left active) unmarks the track it
    // leaves, and its listeners take the empty selection, and a track selected after it, without an error
    @Test
    void clearingTheSelectionUnmarksTheTrackWithoutAnError() throws Exception {
        MainWindow window = PlaybackTest.session();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        FxThread.run(() -> {
            new EditorBindings(window).finish();
            SequencerTrack track = window.getSequencerTrack();
            // Listener errors on the FX thread go to its uncaught-exception handler, so a
            // collecting handler replaces it for the duration of the test.
            Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
            Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
            try {
                window.focusedTrack.set(null);
                assertFalse((Boolean) track.muteState.get());
                window.documentModel.selectTrack(track);
            } finally {
                // The original handler is restored even when an assertion fails, so later work on
                // the FX thread reports errors as before.
                Thread.currentThread().setUncaughtExceptionHandler(handler);
            }
        });
        // Checked on the test thread after the FX call returns, so errors from both the clear and
        // the reselect count.
        assertEquals(List.of(), thrown);
    }
}
