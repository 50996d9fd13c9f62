/*
 * Wraps a JavaFX Stage whose scene holds a BorderPane with a Timeline2 for this window in its
 * centre. The stage is created through MainWindow's stageFactory as a decorated stage with
 * stageFactory.owner as its owner. init shows the stage and refresh hides it, while isActive and
 * valueProperty report its showing state to the base class. The ParameterProperty fields hold
 * start values (level 0, modal false, resizable and closable true) and are not applied to the
 * stage here.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import ru.es.SelrorixStudio.MainWindow;
import ru.telledor.binding.ParameterProperty;

public final class StageWindow extends ViewModelBase {
    public ParameterProperty resizable;
    public BorderPane pane;
    public Stage stage;
    public ParameterProperty closable;
    public ParameterProperty modal;
    private final PlaybackCounter model;
    public ParameterProperty level;
    /**
     * Starts at 0 like level.
     */
    public ParameterProperty caption = new ParameterProperty(this, 0,
            TextValue.text(""));

    @Override
    public void init() {
        stage.show();
    }

    @Override
    public boolean isActive() {
        return stage.isShowing();
    }

    @Override
    public ObservableValue valueProperty() {
        return stage.showingProperty();
    }

    @Override
    public String getTagName() {
        return ModuleRenderer.text("");
    }

    /**
     * Builds the pane only once and returns the same instance on later calls.
     */
    public Pane getPane() {
        if (pane == null) {
            pane = new BorderPane();
            pane.setCenter(new Timeline2(this));
        }
        return pane;
    }

    /**
     * Static accessor for the private PlaybackCounter passed to the constructor.
     */
    public static PlaybackCounter getModel(StageWindow window) {
        return window.model;
    }

    @Override
    public void refresh() {
        stage.hide();
    }

    public StageWindow(MainWindow model, PlaybackCounter parent) {
        super(model);
        level = new ParameterProperty(this, 0, ModuleRenderer.text(""));
        modal = new ParameterProperty(this, false, TextValue.text(""));
        this.resizable = new ParameterProperty(this, true, ModuleRenderer.text(""));
        closable = new ParameterProperty(this, true,
                TextValue.text(""));
        // model must be assigned before getPane runs, because Timeline2 is built there; stage is
        // still null at that point.
        this.model = parent;
        Scene scene = new Scene(getPane());
        // The stage is created last, from the scene built on getPane.
        stage = model.stageFactory.createStage(ModuleRenderer.text(""),
                scene, StageStyle.DECORATED, model.stageFactory.owner, true);
    }
}
