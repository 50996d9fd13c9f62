/*
 * Checks that opening a file that does not exist, with a null document, makes open return false.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;

class AudioFileTrackTest {

    @Test
    void openingAMissingFileWithoutADocumentReportsItNotLoaded() throws Exception {
        // The browser and track are built inside FxThread.call, so they are created on the JavaFX
        // thread, and open's result is handed back to the test thread.
        assertFalse(FxThread.call(() -> {
            SampleBrowser browser = new SampleBrowser(new FxTaskQueue(), true, null, null);
            AudioFileTrack track = new AudioFileTrack(browser, new File("missing.wav"), null, false);
            return track.open(browser, new File("missing.wav"), null);
        }));
    }
}
