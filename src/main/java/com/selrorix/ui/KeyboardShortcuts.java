package com.selrorix.ui;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.stage.Stage;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.fxml.controllers.IndexController;

// Space starts and stops playback, R toggles recording, M the metronome.
public final class KeyboardShortcuts {
    public final MainWindow window;
    public final IndexController controller;
    public final Stage stage;

    /**
     * The keys are set only when a scene arrives after construction; a scene already set when this
     * runs gets none.
     */
    public KeyboardShortcuts(MainWindow window, IndexController controller, Stage stage) {
        this.window = window;
        this.controller = controller;
        this.stage = stage;
        // the main view is built before its scene is set
        stage.sceneProperty().addListener((observable, oldScene, scene) -> {
            // the play button acts on a mouse click, which firing it does not make
            scene.getAccelerators().put(new KeyCodeCombination(KeyCode.SPACE), () -> window.getPlayback().togglePlay());
            // R and M fire the buttons, so each button's own action handler runs just as it would
            // on a click.
            scene.getAccelerators().put(new KeyCodeCombination(KeyCode.R), controller.recBtn::fire);
            scene.getAccelerators().put(new KeyCodeCombination(KeyCode.M), controller.metronomeBtn::fire);
        });
    }
}
