/*
 * Builds a context menu holding one StyledMenuItem for the given pane, styled with the class
 * returned by CurveValue.styleClass; each call creates a new menu.
 */
package com.selrorix.ui;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.Pane;

@Deprecated
public final class ContextMenuFactory {
    public static ContextMenu create(final Pane content) {
        final StyledMenuItem item = new StyledMenuItem(content, false);
        final ContextMenu ctxMenu = new ContextMenu();
        ctxMenu.getStyleClass().addAll(new String[] { CurveValue.styleClass("") });
        ctxMenu.getItems().addAll(new MenuItem[] { item });
        return ctxMenu;
    }
}
