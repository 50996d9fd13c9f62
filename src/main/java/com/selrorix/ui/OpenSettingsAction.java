/*
 * When run, builds and shows a utility window owned by the main stage: a fixed-width choice box
 * over the project loader's items, a button beside it, a spinner from 1 to 16 and an apply button.
 * The choice box writes its selection into a fresh SharedProperty, which ApplyAction3 receives
 * together with the stage and the spinner, so any reading of the user's input happens there. The
 * settings and enabled fields are set by the constructor but are not read in execute.
 */
package com.selrorix.ui;

import javafx.scene.Scene;
import javafx.scene.control.Spinner;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public final class OpenSettingsAction extends RunnableTask {
    public final NodeHost settings;

    public final boolean enabled;

    public final ru.es.SelrorixStudio.MainWindow mainWindow;

    @Override
    public void execute() throws Exception {
        VBox pane;
        (pane = new VBox(5.0)).setStyle(BooleanBufferCache.text(""));
        Scene scene = new Scene(pane);
        Stage stage = mainWindow.windows.createStage(ByteBufferInputStream.text(""), scene, StageStyle.UTILITY, mainWindow.stage, false);
        // Starts as null, so nothing is selected until the user picks an item.
        SharedProperty value = new SharedProperty(null);
        ChoiceBoxEx box = new ChoiceBoxEx(value, mainWindow.projectLoader.items, new ItemLabelConverter(this));
        pane.getChildren().add(new StyledLabel(BooleanBufferCache.text(""), CaseMode.NORMAL));
        HBox box2;
        (box2 = new HBox(5.0)).getChildren().add(box);
        StyledButton button;
        // The side button's click goes to a PopupShowHandler that receives this action.
        box2.getChildren().add(button = new StyledButton(ByteBufferInputStream.text(""), new PopupShowHandler(this)));
        pane.getChildren().add(box2);
        box2.setStyle(BooleanBufferCache.text(""));
        // Minimum, preferred and maximum widths are all pinned to 150, so the choice box keeps one
        // width whatever its item labels measure.
        box.setMinWidth(150.0);
        box.setPrefWidth(150.0);
        box.setMaxWidth(150.0);
        pane.getChildren().add(new StyledLabel(ByteBufferInputStream.text(""), CaseMode.NORMAL));
        Spinner<Integer> spinner;
        (spinner = new Spinner<>(1, 16, 1)).getStyleClass().add(BooleanBufferCache.text(""));
        pane.getChildren().add(spinner);
        pane.getChildren().add(new StyledButton(ByteBufferInputStream.text(""), new ApplyAction3(this, value, stage, spinner)));
        pane.getChildren().add(new FixedSizePane(7, 7));
        // Stage.show returns at once, so execute ends while the window stays open.
        stage.show();
    }

    public OpenSettingsAction(ru.es.SelrorixStudio.MainWindow mainWindow, NodeHost settings, boolean enabled) {
        super();
        this.mainWindow = mainWindow;
        this.settings = settings;
        this.enabled = enabled;
    }
}
