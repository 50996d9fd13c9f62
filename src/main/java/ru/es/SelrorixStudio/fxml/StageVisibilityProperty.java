/*
 * Exposes a stage's showing state as a Boolean source: get reads showingProperty, and set shows or
 * hides the stage only when the requested state differs from the current one.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.CompositeSource;

import javafx.stage.Stage;

final class StageVisibilityProperty implements CompositeSource<Boolean> {
    final Stage stage;

    final EditorBindings owner;

    StageVisibilityProperty(EditorBindings owner, Stage stage) {
        this.owner = owner;
        this.stage = stage;
    }

    public Boolean get() {
        return this.stage.showingProperty().get();
    }

    public void set(Boolean aBoolean) {
        setShowing(aBoolean);
    }

    public void setShowing(Boolean flag) {
        // A request equal to the current state calls neither show nor hide.
        if(flag && !get()) {
            stage.show();
            return;
        }

        if(!flag && get()) {
            stage.hide();
        }
    }

}
