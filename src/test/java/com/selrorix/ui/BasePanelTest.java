/*
 * Checks that refreshing a BasePanel whose window is not showing leaves its center empty, and that
 * showing the stage fills it. The anonymous subclass supplies a plain BorderPane as content and
 * fixed values for the other hooks.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class BasePanelTest {

    @Test
    void contentOfAPanelInAHiddenWindowIsBuiltWhenShown() throws Exception {
        FxThread.run(() -> {
            BasePanel panel = new BasePanel() {
                @Override
                public BorderPane buildContent() {
                    return new BorderPane();
                }

                @Override
                public SelectionController pendingSelection() {
                    return null;
                }

                @Override
                public int defaultLength() {
                    return 0;
                }
            };
            Stage stage = new Stage();
            stage.setScene(new Scene(panel));
            panel.refresh();
            assertNull(panel.getCenter());

            // Showing the stage is the only step between the two checks, so it alone has to build
            // the content.
            stage.show();
            assertNotNull(panel.getCenter());
            // Hiding the stage keeps it from staying open after the check.
            stage.hide();
        });
    }
}
