/*
 * Builds a studio window in a temporary folder and wires in a project loader, stage factory and
 * ChannelSettings. It then fires every entry of the NOTE clip menus whose ActionRunner holds a
 * ShowDialogAction. Finally it expects the settings window's selected tab to contain a ListView
 * whose items are the settings' recentFiles list, and hides that window.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ListView;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TabPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

class ChannelSettingsTest {

    @TempDir
    Path dir;

    // the rack menu's entry for when no plug-in is found opens the settings window at the plug-in folders
    @Test
    void aMenuWithoutPlugInsOpensThePlugInFolders() throws Exception {
        MainWindow window = MenuBuilder2Test.studio(dir);
        FxThread.run(() -> {
            window.projectLoader = new PageListModel(window);
            window.stageFactory = new StageFactory(new Stage(), window.editorDelegate);
            // Both fields point at the same ChannelSettings, which the lookup below reaches
            // through app.
            window.preferences = window.app = new ChannelSettings(window, new Stage());
            for (Object item : MenuBuilder2.createMenus(window, ClipKind.NOTE, value -> { })) {
                if (item instanceof Menu) {
                    for (MenuItem entry : ((Menu) item).getItems()) {
                        // Only entries run through an ActionRunner with a ShowDialogAction are
                        // fired, and top-level items that are not Menus are skipped.
                        if (entry.getOnAction() instanceof ActionRunner && ((ActionRunner) entry.getOnAction()).action instanceof ShowDialogAction) {
                            entry.fire();
                        }
                    }
                }
            }
            // The settings scene's root must have a TabPane as its first child.
            TabPane tabs = (TabPane) window.app.getStage().getScene().getRoot().getChildrenUnmodifiable().get(0);
            ListView folders = find(tabs.getSelectionModel().getSelectedItem().getContent());
            assertNotNull(folders);
            // assertSame requires the very same list instance, not an equal copy.
            assertSame(Settings.getInstance().recentFiles, folders.getItems());
            window.app.getStage().hide();
        });
    }

    /**
     * Depth-first search that checks the node itself first and returns the first ListView found,
     * or null if there is none.
     */
    private static ListView find(Node node) {
        if (node instanceof ListView) {
            return (ListView) node;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                ListView found = find(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
