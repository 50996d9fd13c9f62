/*
 * Exercises UndoHistory's record, undo, redo and push, using a one-cell int array as the document.
 * Each Edit takes its before-value when it is constructed; undo restores that value through
 * reload, and redo writes the after-value through refresh. Nothing in the test sets after except
 * clear, so the expected values rely on the history calling clear when it records an edit. The
 * last two tests record holders built by Mappings around an anonymous serializer that writes the
 * cell to an element and reads it back.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class UndoHistoryTest {

    /**
     * A one-element array lets the inner Edit class and the anonymous serializer change the
     * document through a final field.
     */
    private final int[] document = {0};
    private final UndoHistory history = new UndoHistory();

    // like the program's snapshots: the state before is taken when the edit starts, the state after when it is recorded
    private final class Edit implements Refreshable {
        final int before = document[0];
        int after;

        @Override
        public void reload() {
            document[0] = before;
        }

        @Override
        public void refresh() {
            document[0] = after;
        }

        @Override
        public void clear() {
            after = document[0];
        }
    }

    private Edit edit(int value) {
        // The Edit is built before the cell is written, so before holds the old value; after
        // edit(1), edit(2) records before 1 and value 2.
        Edit edit = new Edit();
        document[0] = value;
        history.record(edit);
        return edit;
    }

    @Test
    void undoStepsBackAndRedoStepsForward() {
        Edit first = edit(1);
        edit(2);
        Edit third = edit(3);

        history.undo();
        assertEquals(2, document[0]);
        history.undo();
        assertEquals(1, document[0]);
        // After two undos, current points at the oldest edit still applied, not at the one just
        // undone.
        assertSame(first, history.current);
        history.redo();
        assertEquals(2, document[0]);
        history.redo();
        assertEquals(3, document[0]);
        // A redo past the newest edit leaves current and the document unchanged.
        history.redo();
        assertSame(third, history.current);
        assertEquals(3, document[0]);
    }

    @Test
    void undoingEverythingReturnsToTheStartAndRedoReappliesTheFirst() {
        edit(1);
        edit(2);
        history.undo();
        history.undo();
        assertEquals(0, document[0]);
        // With everything undone, current is null, and the further undo is expected to change
        // nothing.
        assertNull(history.current);
        history.undo();
        assertEquals(0, document[0]);
        history.redo();
        assertEquals(1, document[0]);
    }

    @Test
    void aNewEditAfterUndoDropsTheUndoneOnes() {
        edit(1);
        edit(2);
        edit(3);
        history.undo();
        history.undo();
        Edit fourth = edit(4);
        // The new edit drops the two undone edits, leaving edit 1 and edit 4. The following redo
        // has nothing to reapply, and undoing edit 4 restores its before-value of 1.
        assertEquals(2, history.history.size());
        history.redo();
        assertSame(fourth, history.current);
        history.undo();
        assertEquals(1, document[0]);
    }

    @Test
    void onlyTheLastTwentyEditsAreKept() {
        for (int value = 1; value <= 25; value++) {
            edit(value);
        }
        // The 25 edits keep only the last 20, which are edits 6 to 25. Undoing all of them stops
        // at edit 6's before-value, which is 5.
        assertEquals(20, history.history.size());
        for (int i = 0; i < 25; i++) {
            history.undo();
        }
        assertEquals(5, document[0]);
    }

    // the document as the program keeps it for undo: written to an element and read back
    private final XmlSerializable2 tracks = new XmlSerializable2() {
        @Override
        public Element createElement(String name) {
            return new Element() {}.setText(String.valueOf(document[0]));
        }

        @Override
        public String xmlName() {
            return null;
        }

        @Override
        public void loadFromElement(Element element) {
            document[0] = Integer.parseInt(element.getText());
        }
    };

    @Test
    void pushTakesTheTracksAfterAGestureAgain() {
        // The holder is recorded while the cell is 0. push then takes the tracks again at 7, so
        // undo returns to 0 and redo to 7.
        history.record(Mappings.createHolder(List.of(tracks)));
        document[0] = 7;
        history.push();
        history.undo();
        assertEquals(0, document[0]);
        history.redo();
        assertEquals(7, document[0]);
    }

    @Test
    void pushAfterAGestureLeavesAnEditWithItsOwnTaskAppliedOnce() {
        // The task runs once when the edit is recorded, giving 5. push must not run it again, so
        // the cell stays at 5.
        history.record(Mappings.createRefreshable(tracks, () -> document[0] += 5));
        assertEquals(5, document[0]);
        history.push();
        assertEquals(5, document[0]);
        history.undo();
        assertEquals(0, document[0]);
        history.redo();
        assertEquals(5, document[0]);
    }
}
