package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class FocusedEditorDelegateTest {

    // an editor that notes which of its edits the Edit menu reached
    private static final class Editor extends FocusableControl {
        final List<String> edits = new ArrayList<>();

        @Override
        public void copy() {
            edits.add("copy");
        }

        @Override
        public void paste() {
            edits.add("paste");
        }

        @Override
        public void onShown() {
            edits.add("delete");
        }

        @Override
        public void onAction(ActionKind kind) {
            edits.add(kind.name());
        }

        @Override
        public void legato() {
            edits.add("legato");
        }
    }

    @Test
    void theEditMenuReachesOnlyTheEditorThatHasTheFocus() throws Exception {
        FocusedEditorDelegate actions = new FocusedEditorDelegate();
        Editor one = new Editor();
        Editor other = new Editor();
        FxThread.run(() -> {
            Pane onePane = new Pane();
            Pane otherPane = new Pane();
            Stage stage = new Stage();
            stage.setScene(new Scene(new HBox(onePane, otherPane)));
            stage.show();
            one.attach(onePane, actions);
            other.attach(otherPane, actions);
            onePane.requestFocus();
            actions.cut();
            actions.perform(ActionKind.GRID_STARTS);
            actions.legato();
            otherPane.requestFocus();
            actions.paste();
            stage.hide();
        });
        assertEquals(List.of("copy", "delete", "DEPTH", "legato"), one.edits);
        assertEquals(List.of("paste"), other.edits);
    }
}
