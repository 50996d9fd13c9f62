/*
 * Menu items built in one of two ways. One wraps a given node and adds style classes to both the
 * item and the node. The other wraps a text label whose action runs the given task and adds no
 * style classes. Both set whether a click hides the menu.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;

public final class StyledMenuItem extends CustomMenuItem {
    public StyledMenuItem(Node node, boolean hideOnClick) {
        getStyleClass().addAll(BoundedHistoryBuffer.text(""));
        setHideOnClick(hideOnClick);
        node.getStyleClass().add(WrappedValue.text(""));
        setContent(node);
    }

    public StyledMenuItem(String text, boolean hideOnClick, RunnableTask onAction) {
        setHideOnClick(hideOnClick);
        setOnAction(new RunOnAction(this, onAction));
        setContent(new Label(text));
    }
}
