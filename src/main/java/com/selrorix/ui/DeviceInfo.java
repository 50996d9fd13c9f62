/*
 * Base for dialogs and windows parented to one owner stage. It builds stages with a title, style,
 * parent and optional window-modal blocking, and shows errors, messages, confirmations and text
 * prompts over the owner. Error and message calls are posted with Platform.runLater, so they
 * return at once and may be called off the FX thread. confirm, promptText, resolve and openDialog
 * block in showAndWait, which JavaFX allows only on the FX thread. resolve returns whatever the
 * answer field holds once its stage closes.
 */
package com.selrorix.ui;

import java.util.Optional;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import ru.es.SelrorixStudio.ViewSettings;
import ru.telledor.binding.ParameterProperty;

public abstract class DeviceInfo {
    public final Stage owner;
    public ViewSettings viewSettings;
    public String hostConfig;
    // the answer picked in the last choice dialog
    public StringPair answer;

    public DeviceInfo(Stage owner) {
        this.owner = owner;
    }

    public abstract Visitor getVisitor();

    public LogWindow createLogWindow(String name) {
        return new LogWindow(name, this.owner);
    }

    /**
     * WINDOW_MODAL blocks input only to the parent window chain; without modal the stage blocks
     * nothing. Modality and owner must be set before the stage is shown.
     */
    public Stage createStage(String name, StageStyle style, Stage parent, boolean modal) {
        Stage stage = new Stage(style);
        stage.setTitle(name);
        stage.initOwner(parent);
        if (modal) {
            stage.initModality(Modality.WINDOW_MODAL);
        }
        return stage;
    }

    public Stage createStage(String name, Scene scene, StageStyle style, Stage parent, boolean modal) {
        Stage stage = createStage(name, style, parent, modal);
        stage.setScene(scene);
        return stage;
    }

    /**
     * Uses the owner stage as the parent.
     */
    public Stage createStage(String name, Scene scene, StageStyle style, boolean modal) {
        return createStage(name, scene, style, this.owner, modal);
    }

    public void showError(String title, String message) {
        // Posted to the FX thread, so the dialog appears after this method returns.
        Platform.runLater(() -> ViewUtils.showError(this.owner, title, message));
    }

    public void alert(String title, String message) {
        showError(title, message);
    }

    /**
     * The message becomes the header, with empty content text.
     */
    public void show(String message) {
        showMessage(message, "");
    }

    public void showMessage(String title, String message) {
        Platform.runLater(() -> {
            Alert alert = new Alert(Alert.AlertType.INFORMATION, message);
            alert.initOwner(this.owner);
            alert.getDialogPane().setHeaderText(title);
            alert.show();
        });
    }

    public void logError(String message, String detail) {
        showError(message, detail);
    }

    public void append(String message, String detail) {
        showError(message, detail);
    }

    public void report(String message, String detail) {
        showMessage(message, detail);
    }

    /**
     * Blocks until the alert closes; the action runs only when OK was pressed, not on cancel or on
     * closing the window.
     */
    public void confirm(String title, String message, RunnableTask action) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION, message);
        alert.initOwner(this.owner);
        alert.getDialogPane().setHeaderText(title);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == ButtonType.OK) {
            action.run();
        }
    }

    /**
     * Returns the entered text, or null when the dialog is cancelled or closed.
     */
    public String promptText(String title, String message, String value) {
        TextInputDialog dialog = new TextInputDialog(value);
        dialog.initOwner(this.owner);
        dialog.setTitle(title);
        dialog.getDialogPane().setHeaderText(message);
        return dialog.showAndWait().orElse(null);
    }

    // asks the question with one button for each answer (its text first, its hint second);
    // returns the answer picked, or null when the dialog was closed
    public StringPair resolve(String title, String message, Stage parent, StringPair... answers) {
        // Cleared first so that closing the window without a button yields null rather than the
        // previous answer.
        this.answer = null;
        HBox buttons = new HBox(5);
        // Utility style and window-modal over the given parent, with the message above a row of
        // buttons spaced 5 pixels apart.
        Stage stage = createStage(title, new Scene(new VBox(5, new StyledLabel(message), buttons)), StageStyle.UTILITY, parent, true);
        for (StringPair answer : answers) {
            StyledButton button = new StyledButton(answer.first);
            button.setTooltip(new Tooltip(answer.second));
            // Each closer gets this object, its own answer and the stage to close.
            button.addEventHandler(MouseEvent.MOUSE_CLICKED, new StageCloser(this, answer, stage));
            buttons.getChildren().add(button);
        }
        // Blocks until the stage closes; the answer field is read only after that.
        stage.showAndWait();
        return this.answer;
    }

    /**
     * Sets the answer field that resolve returns.
     */
    public static void apply(DeviceInfo info, StringPair answer) {
        info.answer = answer;
    }

    // asks for a new text for the property, starting from the one it holds
    public void openDialog(String title, String message, String label, ParameterProperty property) {
        // The cast requires the property to hold a String. A cancelled dialog leaves the property
        // unchanged.
        TextInputDialog dialog = new TextInputDialog((String) property.get());
        dialog.initOwner(this.owner);
        dialog.setTitle(title);
        dialog.getDialogPane().setHeaderText(message);
        dialog.setContentText(label);
        dialog.showAndWait().ifPresent(property::set);
    }
}
