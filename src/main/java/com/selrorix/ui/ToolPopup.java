/*
 * Builds an auto-hiding popup whose vertical box holds header labels and horizontal rows. It also
 * makes buttons that toggle the popup open beside themselves. Each button places the popup from
 * its own screen bounds and the chosen side, and shows it over the window its supplier returns.
 */
package com.selrorix.ui;

import javafx.geometry.Bounds;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;
import javafx.stage.PopupWindow;
import javafx.stage.Window;

public final class ToolPopup {
    public final Popup popup = new Popup();
    public final VBox content = new VBox(3);
    public Pane pane;

    public ToolPopup() {
        // Auto-hide hides the popup when it loses focus.
        popup.setAutoHide(true);
        popup.getContent().add(content);
    }

    public Node addTool(String text, Side side, ValueSupplier owner) {
        Button button = new Button(text);
        button.setOnAction(event -> {
            // A press while the popup is showing closes it instead of reopening it.
            if (popup.isShowing()) {
                popup.hide();
                return;
            }
            // Popup.show takes screen coordinates, so the button's bounds are converted to screen
            // space.
            Bounds b = button.localToScreen(button.getBoundsInLocal());
            // TOP anchors the popup's bottom-left at the button's top-left, so it opens above.
            // LEFT anchors its top-right there, so it opens to the left. RIGHT opens from the
            // button's right edge. Any other side, such as BOTTOM, opens below from the
            // bottom-left.
            switch (side) {
                case TOP:
                    popup.setAnchorLocation(PopupWindow.AnchorLocation.CONTENT_BOTTOM_LEFT);
                    popup.show((Window) owner.get(), b.getMinX(), b.getMinY());
                    break;
                case LEFT:
                    popup.setAnchorLocation(PopupWindow.AnchorLocation.CONTENT_TOP_RIGHT);
                    popup.show((Window) owner.get(), b.getMinX(), b.getMinY());
                    break;
                case RIGHT:
                    popup.setAnchorLocation(PopupWindow.AnchorLocation.CONTENT_TOP_LEFT);
                    popup.show((Window) owner.get(), b.getMaxX(), b.getMinY());
                    break;
                default:
                    popup.setAnchorLocation(PopupWindow.AnchorLocation.CONTENT_TOP_LEFT);
                    popup.show((Window) owner.get(), b.getMinX(), b.getMaxY());
                    break;
            }
        });
        return button;
    }

    public void addHeader(String text) {
        content.getChildren().add(new Label(text));
    }

    /**
     * Each call appends a new HBox and points pane at it; earlier rows stay in content.
     */
    public void build() {
        pane = new HBox(3);
        content.getChildren().add(pane);
    }
}
