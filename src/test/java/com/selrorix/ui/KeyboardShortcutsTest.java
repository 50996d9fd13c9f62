package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.Scene;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

class KeyboardShortcutsTest {

    @Test
    void keysReachTheTransportOnceTheSceneIsSet() throws Exception {
        FxThread.run(() -> {
            IndexController controller = new IndexController();
            controller.playStopBtn = new ToggleButton();
            controller.recBtn = new ToggleButton();
            controller.metronomeBtn = new ToggleButton();
            Stage stage = new Stage();
            new KeyboardShortcuts(null, controller, stage);
            stage.setScene(new Scene(new Pane()));

            stage.getScene().getAccelerators().get(new KeyCodeCombination(KeyCode.M)).run();
            assertEquals(false, controller.recBtn.isSelected());
            assertEquals(true, controller.metronomeBtn.isSelected());
        });
    }
}
