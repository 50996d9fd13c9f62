package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.StudioApp;
import ru.es.SelrorixStudio.AppPaths;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

class ExplorerTreeControllerTest {

    @TempDir
    Path dir;

    // a file in a search folder shows in the explorer tree, and dragging it hands the file on
    @Test
    void searchFolderFilesShowInTheTreeAndDragAsFiles() throws Exception {
        File folder = dir.resolve("loops").toFile();
        File sample = new File(folder, "kick.wav");
        folder.mkdirs();
        Files.write(sample.toPath(), new byte[] {1});
        MainWindow window = MenuBuilder2Test.studio(dir);
        List<File> files = FxThread.call(() -> {
            window.explorer = new ExplorerTreeController(window);
            TreeItem searchRoot = new TreeItem();
            Settings.getInstance().searchRoots.add(dir.toFile());
            try {
                new FileTreeRefreshListener(window.explorer, searchRoot).invalidated(null);
            } finally {
                Settings.getInstance().searchRoots.remove(dir.toFile());
            }
            TreeItem root = (TreeItem) searchRoot.getChildren().get(1);
            TreeItem loops = (TreeItem) root.getChildren().get(0);
            TreeItem kick = (TreeItem) loops.getChildren().get(0);
            return ExplorerTreeController.clipboardFor(window.explorer, (TextValue) kick.getValue()).getFiles();
        });
        assertEquals(List.of(sample), files);
    }

    // Open on a project file makes the file's window and starts it, up to hiding the program's primary stage (a test has
    // none), touching nothing of the song of the window it is chosen in (this one has none)
    @Test
    void openOnAProjectFileOpensItsWindow() throws Exception {
        File project = dir.resolve("other.song").toFile();
        FileHelper.saveXmlGz(new Element("song"), project);
        MainWindow window = MenuBuilder2Test.studio(dir);
        MainWindow opened = FxThread.call(() -> {
            window.explorer = new ExplorerTreeController(window);
            window.explorer.treeView = new TreeView(new TreeItem(new FileNode(project)));
            window.explorer.treeView.getSelectionModel().select(0);
            assertThrows(NullPointerException.class, () -> new OpenFileHandler2(window.explorer).handle(new ActionEvent()));
            return StudioApp.sessionList.get(StudioApp.sessionList.size() - 1);
        });
        assertEquals(project, opened.fileProperty.get());
    }

    // the library, samples, user, recent and preset folders are read when the window's paths and sidebar are made
    @Test
    void browserFoldersAreReadWhenMade() {
        AppPaths paths = new AppPaths();
        SidebarFolders sidebar = new SidebarFolders(paths);
        assertTrue(sidebar.recentFiles.files.containsKey(sidebar.recentFiles.root));
        assertTrue(sidebar.presets.files.containsKey(sidebar.presets.root));
        assertTrue(paths.libraryRoot.files.containsKey(paths.libraryRoot.root));
        assertTrue(paths.samplesRoot.files.containsKey(paths.samplesRoot.root));
        assertTrue(paths.userRoot.files.containsKey(paths.userRoot.root));
    }
}
