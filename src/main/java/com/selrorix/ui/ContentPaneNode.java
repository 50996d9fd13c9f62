/*
 * Floating window whose content pane is produced by the stored pane parameter each time
 * createContent is called; the main window and module go to the base class.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class ContentPaneNode extends FloatingWindowBase {

    public ContentPaneNode(ViewNode a, MainWindow mainWindow, ViewableModule a2, PaneParameter nv) {
        super(mainWindow, a2);
        controller = a;
        parameter = nv;
    }

    @Override
    public Pane createContent() {
        return parameter.createPane();
    }

    public final ViewNode controller;

    public final PaneParameter parameter;
}
