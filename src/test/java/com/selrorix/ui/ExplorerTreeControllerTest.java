package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.scene.control.TreeItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
