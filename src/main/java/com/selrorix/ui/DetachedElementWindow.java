/*
 * A parameter that does no processing: audio passes through unchanged, notes are ignored, and its
 * saved form is a copy of the XML element it was given. The constructor opens its own utility
 * stage through the device state and shows the title in a styled label, while createPane gives a
 * small two-label box carrying the same name.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import ru.dalravik.TimeContext;

import org.jdom2.Element;

public final class DetachedElementWindow extends PaneParameter {
    public String title;
    public Stage stage;
    public BorderPane root = new BorderPane();
    public Element element;

    public DetachedElementWindow(DeviceModel deviceModel, Playback playback, String title,
            Element element) {
        super(deviceModel, playback);
        Scene scene = new Scene(root);
        // The stage takes the constructor's title argument directly, because the title field is
        // only assigned at the end of the constructor.
        stage = getDevice().getState().createStage(title, scene,
                StageStyle.UTILITY, true);
        root.setStyle(Bootstrap.decode(""));
        root.setCenter(
                new StyledLabel(DirectFloatBuffer.decode("") + title + Bootstrap.decode("")));
        // JDOM's detach() removes the element from its parent and returns it, so this object holds
        // it apart from the document it came from.
        this.element = element.detach();
        this.title = title;
    }

    @Override
    public Pane createPane() {
        VBox vbox = new VBox(5.0, new Node[] {
                new Label(DirectFloatBuffer.decode("") + getName() + Bootstrap.decode("")),
                new Label(DirectFloatBuffer.decode(""))
        });
        vbox.setStyle(Bootstrap.decode(""));
        return vbox;
    }

    @Override
    public float[][] processBuffer(float[][] input, TimeContext timeContext) {
        // The same array is handed back, with no copy.
        return input;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public void sendNote(MidiNoteEvent event) {
    }

    @Override
    public Element toElement(String tag) {
        // The tag argument is ignored, and a deep clone is returned on each call, so callers
        // cannot alter the stored element.
        return element.clone();
    }

    @Override
    public Color getColor() {
        return Color.BLACK;
    }
}
