/*
 * Border pane with a title label and a row of controls stacked on top, and a centre that
 * subclasses build through buildContent. refresh builds the centre at once or waits until the
 * window is shown.
 */
package com.selrorix.ui;

import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

public abstract class BasePanel extends BorderPane {
    public final Label titleLabel = new Label();
    public final HBox controlBox = new HBox(5);

    public BasePanel() {
        setTop(new VBox(3, titleLabel, controlBox));
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    // Builds the panel's content again from its current state; in a hidden window, when it is next shown.
    public void refresh() {
        // A panel not yet in a scene, or in a scene without a window, gives null here.
        Window window = getScene() == null ? null : getScene().getWindow();
        // With no window the content is built at once.
        if (window == null || window.isShowing()) {
            setCenter(buildContent());
        } else {
            // setOnShowing replaces any earlier showing handler of that window, and this handler
            // stays, so the centre is rebuilt on every later showing as well.
            window.setOnShowing(event -> setCenter(buildContent()));
        }
    }

    public abstract BorderPane buildContent();

    public abstract SelectionController pendingSelection();

    public abstract int defaultLength();
}
