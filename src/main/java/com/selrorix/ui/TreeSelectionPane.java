/*
 * Builds a two-tab pane with one file dialog tree per tab, picking each tab's command set by the
 * window model's clip kind, left-hand sets for tab 0 and right-hand sets for tab 1. Each tree is
 * rooted at the command node for the model's name, loaded, and given an initial selection.
 * getSelectionModel then exposes a tab's dialog selection by the same index, so build must run
 * first.
 */
package com.selrorix.ui;

import javafx.scene.control.SelectionModel;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.BorderPane;
import app.StudioApp;
import ru.es.SelrorixStudio.AppPaths;
import ru.es.SelrorixStudio.SelectionModel3;

public final class TreeSelectionPane extends TabViewBase {
    public final ToolWindowBase window;
    public FileDialog[] dialogs;

    public TreeSelectionPane(ToolWindowBase window) {
        super(window);
        this.window = window;
    }

    @Override
    public void build() {
        // Each build makes a fresh root, tab pane, dialogs and tab entries, replacing any earlier
        // ones.
        root = new BorderPane();
        root.setStyle(SelectionModel3.decode(""));
        tabModel = new TabbedPane(Mode2.DEFAULT);
        root.setCenter(tabModel);
        // Both arrays hold one entry per tab in tab order, and getSelectionModel relies on that
        // same indexing.
        dialogs = new FileDialog[2];
        tabs = new TreeEntry[2];
        for (int idx = 0; idx < 2; idx++) {
            CommandSet commands;
            String title;
            if (idx == 0) {
                title = "";
                // The kind is tested as NOTES, VELOCITY, then CONTROL, and any other kind falls
                // through to the other set; the right-hand branch below repeats the same order.
                if (ToolWindowBase.getModel(window).getKind() == ClipKind.NOTES) {
                    commands = window.app.statusBar.notesLeft;
                } else if (ToolWindowBase.getModel(window).getKind() == ClipKind.VELOCITY) {
                    commands = window.app.statusBar.velocityLeft;
                } else if (ToolWindowBase.getModel(window).getKind() == ClipKind.CONTROL) {
                    commands = window.app.statusBar.controlLeft;
                } else {
                    commands = window.app.statusBar.otherLeft;
                }
            } else {
                title = "";
                if (ToolWindowBase.getModel(window).getKind() == ClipKind.NOTES) {
                    commands = window.app.statusBar.notesRight;
                } else if (ToolWindowBase.getModel(window).getKind() == ClipKind.VELOCITY) {
                    commands = window.app.statusBar.velocityRight;
                } else if (ToolWindowBase.getModel(window).getKind() == ClipKind.CONTROL) {
                    commands = window.app.statusBar.controlRight;
                } else {
                    commands = window.app.statusBar.otherRight;
                }
            }
            FileDialog dialog = new FileDialog(
                    window.app.project, commands,
                    new RootSelectionListener(this));
            // The tree is rooted at the command set's node for the model's name, and the root row
            // itself is shown.
            dialog.tree.setRoot(commands.getRoot(ToolWindowBase.getModel(window).getName2()));
            dialog.tree.setShowRoot(true);
            dialog.tree.setStyle(ResizeController.decode(""));
            // Only the right tab gets AppPaths.ROOT as base and default, except in debug mode,
            // where the left tab gets it as well.
            if (idx == 1 || StudioApp.debug) {
                dialog.setBase(AppPaths.ROOT);
                dialog.setDefault(AppPaths.ROOT);
            }
            dialog.load();
            dialogs[idx] = dialog;
            tabs[idx] = tabModel.addTab(title, dialog);
            try {
                // With the root shown, selectFirst picks the root row; if that root has children,
                // the selection then moves to its first child.
                dialog.tree.getSelectionModel().selectFirst();
                if (!((TreeItem) dialog.tree.getSelectionModel().getSelectedItem()).getChildren()
                        .isEmpty()) {
                    dialog.tree.getSelectionModel().select(
                            ((TreeItem) dialog.tree.getSelectionModel().getSelectedItem()).getChildren()
                                    .get(0));
                }
            } catch (Exception ex) {
                AppLog.logError(SelectionModel3.decode(""));
                ex.printStackTrace();
            }
        }
    }

    @Override
    public SelectionModel getSelectionModel(int index) {
        // Valid only after build has run, and only for index 0 or 1.
        return dialogs[index].panel.selectionModel;
    }
}
