/*
 * Opens the studio settings dialog on the FX thread and reaches its confirm button through the
 * dialog's layout. It types a new name and an empty port, then fires a primary click. The click
 * must throw NumberFormatException, leave the settings title empty and keep the dialog showing.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javafx.scene.control.Button;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.es.SelrorixStudio.MainWindow;

// The MIDI output's settings dialog writes its fields when its button is clicked
class SettingsConfirmHandlerTest {

    // a port that is no number stops the confirm before any field is written, and the dialog stays open
    @Test
    void anEmptyPortWritesNoField(@TempDir Path dir) throws Exception {
        MainWindow window = MenuBuilder2Test.studio(dir);
        FxThread.run(() -> {
            // The window gets a fresh stage factory before showDialog builds the dialog.
            window.stageFactory = new StageFactory(new Stage(), window.editorDelegate);
            StudioSettings settings = new StudioSettings(window);
            Stage dialog = settings.showDialog();
            // The confirm button is the first child of the HBox at the top of the root BorderPane;
            // a layout change there breaks these casts.
            Button confirm = (Button) ((HBox) ((BorderPane) dialog.getScene().getRoot()).getTop()).getChildren().get(0);
            SettingsConfirmHandler handler = (SettingsConfirmHandler) confirm.getOnMouseClicked();
            handler.nameField.setText("renamed");
            handler.portField.setText("");
            // fireEvent runs the handler on this thread, so the handler's exception reaches
            // assertThrows directly.
            assertThrows(NumberFormatException.class, () -> confirm.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED,
                    0, 0, 0, 0, MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, false, null)));
            // An empty title shows that "renamed" was never written, although the name field was
            // set before the port failed.
            assertEquals("", settings.getTitle());
            assertTrue(dialog.isShowing());
        });
    }
}
