/*
 * Shows a module's settings in a borderless floating stage that is built on the first show and
 * afterwards hidden and reshown. flush builds and shows it, update hides it, toggle picks between
 * them by the showing state, and commit hides, closes the stage and clears the content. The
 * showing property follows the stage's own showing state once the stage exists.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import app.StudioApp;
import ru.es.SelrorixStudio.MainWindow;

public abstract class FloatingWindowBase extends AbstractParameter {

    public final FileEntryPane contentHost;
    public ObservableBinding showing;
    private Pane content;
    public final ViewableModule settings;
    public MainWindow app;
    private Stage stage;

    public FloatingWindowBase(MainWindow app, ViewableModule settings) {
        this.showing = new ObservableBinding(new ShowingSupplier(this));
        this.settings = settings;
        this.app = app;
        this.contentHost = new FileEntryPane(app,
                settings.getModel(),
                settings.hasSettings(),
                this,
                settings.getContext());
    }

    @Override
    public void commit() {
        this.update();
        if (this.stage != null) {
            this.stage.close();
            this.stage = null;
        }
        if (this.content != null) {
            PaneUtils.clearRecursive(this.content);
        }
    }

    @Override
    public void flush() {
        // content doubles as the built-once flag: it is set at the end of this block, so the
        // stage, scene and styles are created only on the first call.
        if (this.content == null) {
            this.stage = this.app.windows.createStage(settings.getName(), StageStyle.UNDECORATED, app.windows.owner, true);
            // Binding here makes getProperty report the real window state from now on.
            this.showing.bind(this.stage.showingProperty());
            Scene scene = new Scene(this.contentHost.buildContent(this.stage));
            this.stage.setScene(scene);
            StudioApp.applyStyles(scene);
            this.contentHost.setModule(settings);
            this.content = this.createContent();
            this.contentHost.footerBox.getChildren().add(this.content);
            if (this.settings.getView() != null) {
                this.contentHost.buttonBar.getChildren().add(this.settings.getView());
            }
        }
        // -1.0 in either field means no remembered position, which leaves placement to the stage.
        if (this.previousValue != -1.0 && this.currentValue != -1.0) {
            this.stage.setX(this.previousValue);
            this.stage.setY(this.currentValue);
        }
        long ns = System.nanoTime();
        this.stage.show();
        // Logs how long show took in milliseconds, by dividing the nanosecond difference by
        // 1000000.
        AppLog.logError(FileExporter.decodeText("") + (System.nanoTime() - ns) / 1000000);
    }

    public abstract Pane createContent();

    @Override
    public void update() {
        if (this.stage != null) {
            this.stage.hide();
        }
    }

    @Override
    public boolean isOpen() {
        if (this.stage == null) {
            return false;
        }
        return this.stage.isShowing();
    }

    @Override
    public void toggle() {
        // A stage that was never built counts as closed, so the first toggle always shows the
        // window.
        if (this.stage != null && this.stage.isShowing()) {
            this.update();
        } else {
            this.flush();
        }
    }

    @Override
    public Property getProperty() {
        return this.showing;
    }

    public static Stage stageOf(FloatingWindowBase window) {
        return window.stage;
    }
}
