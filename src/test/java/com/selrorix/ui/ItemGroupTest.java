package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.PlaybackTest;

// A pattern group of the session's document
class ItemGroupTest {

    // with no notes found and no keys selected the group plays middle C, and its selection stays empty
    @Test
    void theDefaultNoteLeavesTheSelectedKeysEmpty() throws Exception {
        MainWindow window = PlaybackTest.session();
        FxThread.run(() -> {
            ItemGroup group = window.documentModel.pageTree.getCurrent();
            assertEquals(List.of(60), group.valuesAt(0));
            assertTrue(group.selectedIndices.isEmpty());
        });
    }

    // a step at the group's end is its first step again
    @Test
    void seekingToTheEndOfTheGroupWrapsToItsStart() throws Exception {
        MainWindow window = PlaybackTest.session();
        FxThread.run(() -> {
            ItemGroup group = window.documentModel.pageTree.getCurrent();
            group.seek(group.getOrder(), false, true, 0);
            assertEquals(0, group.currentFrame);
        });
    }
}
