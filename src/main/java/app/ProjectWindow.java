/*
 * Start window for picking a project: one button starts a new project, another opens a file
 * chooser, and a list of links offers recent files. Any choice hides this stage and passes the
 * file to StudioApp.openProject, with null meaning a new project. refresh rebuilds the links from
 * the history buffer held in Settings. StudioApp and WindowRegistry call it just before showing
 * the stage, so the list is current each time the window appears.
 */
package app;

import com.selrorix.ui.BoundedHistoryBuffer;

import java.io.File;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import ru.es.SelrorixStudio.AppPaths;
import ru.es.SelrorixStudio.Settings;

public final class ProjectWindow {
    public final Stage stage = new Stage();
    private final VBox recentFiles = new VBox(5.0);

    public ProjectWindow() {
        Button create = new Button(StudioApp.text(""));
        // Null asks openProject to create a fresh project instead of opening a file.
        create.setOnAction(event -> open(null));
        Button choose = new Button(StudioApp.text(""));
        choose.setOnAction(event -> {
            FileChooser chooser = new FileChooser();
            chooser.setInitialDirectory(AppPaths.projectDir);
            File file = chooser.showOpenDialog(stage);
            if (file != null) {
                open(file);
            }
        });
        BorderPane root = new BorderPane(recentFiles);
        root.setBottom(new HBox(5.0, create, choose));
        stage.setScene(new Scene(root));
        StudioApp.registerScene(stage.getScene());
    }

    private void open(File file) {
        stage.hide();
        StudioApp.openProject(file);
    }

    public void refresh() {
        recentFiles.getChildren().clear();
        // The setting must hold a BoundedHistoryBuffer whose entries are path strings; anything
        // else fails the casts here and below.
        BoundedHistoryBuffer files = (BoundedHistoryBuffer) Settings.getInstance().languageChoice.get();
        for (Object path : files.toCollection()) {
            File file = new File((String) path);
            Hyperlink link = new Hyperlink(file.getName());
            link.setOnAction(event -> open(file));
            // A recent file that no longer exists stays listed, but its link is disabled.
            link.setDisable(!file.exists());
            recentFiles.getChildren().add(link);
        }
    }
}
