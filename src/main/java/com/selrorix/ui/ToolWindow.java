/*
 * Builds a utility stage holding a scroll pane of panels and a button bar, laid out horizontally
 * or vertically by the static flag. The scroll pane sits in a LayeredPane with an extra layer from
 * LayerFactory. The button bar carries the document model's pane and the default track's compact
 * content. A PaneInvalidationListener on the model's change source refreshes the inner pane and
 * schedules a first refresh right away.
 */
package com.selrorix.ui;

import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import ru.es.SelrorixStudio.MainWindow;

public final class ToolWindow
{
    /**
     * Read only by the constructor, so changing it affects windows built afterwards, not existing
     * ones.
     */
    public static boolean horizontal = true;
    public final MainWindow context;
    public Stage stage;

    public ToolWindow(final MainWindow view)
    {

        context = view;

        BorderPane root = new BorderPane();

        stage = context.stageFactory.createStage(SegmentOutputStream.decode((Object) ""), new Scene(root), StageStyle.UTILITY, true);
        // A missing stylesheet resource makes getResource return null, and toExternalForm then
        // throws NullPointerException.
        stage.getScene().getStylesheets().add(this.getClass().getClassLoader().getResource(LabeledBoxFactory.decode("")).toExternalForm());
        NoCacheScrollPane scroll = new NoCacheScrollPane();
        Pane pane;
        // Horizontal mode puts panels side by side in an HBox with spacing 3, with the scroll
        // fitting both sides and allowed to grow to 9999 wide; vertical mode stacks them in a VBox
        // with spacing 1, fitting width only.
        if (horizontal)
        {
            pane = new HBox(3);

            scroll.setFitToHeight(true);
            scroll.setFitToWidth(true);
            scroll.setMaxWidth(9999);
        } else
        {
            pane = new VBox(1);
            scroll.setFitToWidth(true);
        }

        scroll.setContent(pane);

        final LayeredPane layers = new LayeredPane();
        layers.getChildren().add(scroll);
        layers.createLayer(new LayerFactory(this));

        final HBox buttonBar = new HBox(2);

        // The button bar goes to the right in horizontal mode and to the bottom otherwise.
        if (horizontal)
        {

            buttonBar.setStyle(LabeledBoxFactory.decode(""));
            root.setRight(buttonBar);
        } else
        {

            buttonBar.setStyle(SegmentOutputStream.decode((Object) ""));
            root.setBottom(buttonBar);
        }

        root.setCenter(layers);

        buttonBar.getChildren().add(context.documentModel.createPane());
        buttonBar.getChildren().add(context.documentModel.defaultTrack.getCompactContent());


        ViewUtils.installWheelHandler(scroll);

        // Registered once the pane is inside the scroll, because the listener's constructor
        // already schedules a refresh of that pane.
        context.documentModel.changeSource.addListener(new PaneInvalidationListener(this, pane, context));

        // Sizes the stage after all content is added, so the button bar counts toward the scene's
        // preferred size.
        stage.sizeToScene();
    }
}
