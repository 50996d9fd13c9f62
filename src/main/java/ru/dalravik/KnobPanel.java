/*
 * JavaFX panel that shows the knobs of a SaturatorSettings in a single horizontal row. The
 * constructor styles itself and a centred HBox, then appends one labeled knob per control through
 * createKnob. A PanelResizeListener on the scene property reacts each time the panel enters or
 * changes scene.
 */
package ru.dalravik;

import com.selrorix.ui.FileHelper;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.Labels;

import javafx.scene.Node;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

public final class KnobPanel extends BorderPane {

    /**
     * Builds a 50-pixel LABELED knob for the control and shows the title in upper case. The title
     * must be non-null, because toUpperCase is called on it.
     */
    public Node createKnob(ParamControl control, String title) {
        ru.es.jfx.audio.KnobControl cc = new ru.es.jfx.audio.KnobControl(control, Color.TRANSPARENT, Color.web(Labels.text("")), Color.web(FileHelper.text((Object) "")), 50, KnobMode.LABELED, true, Color.rgb(0, 0, 0));
        cc.titleLabel.setText(title.toUpperCase());
        return cc;
    }

    public KnobPanel(SaturatorSettings s) {
        // Registered before any children exist, so the listener is in place by the time the panel
        // joins a scene.
        sceneProperty().addListener(new PanelResizeListener(this));

        setStyle(Labels.text(""));

        setCenter(new HBox(5));
        HBox main = (HBox) getCenter();
        main.setStyle(FileHelper.text((Object) ""));

        // The order of these adds is the left-to-right order of the knobs. The last knob uses the
        // control held inside the shaper.
        main.getChildren().add(createKnob(s.bias, Labels.text("")));
        main.getChildren().add(createKnob(s.mix, FileHelper.text((Object) "")));
        main.getChildren().add(createKnob(s.lowCut, Labels.text("")));
        main.getChildren().add(createKnob(s.tone, FileHelper.text((Object) "")));
        main.getChildren().add(createKnob(s.drive, Labels.text("")));
        main.getChildren().add(createKnob(s.curve, FileHelper.text((Object) "")));
        main.getChildren().add(createKnob(s.inputLevel, Labels.text("")));
        main.getChildren().add(createKnob(s.outputLevel, FileHelper.text((Object) "")));
        main.getChildren().add(createKnob(s.shaper.control, Labels.text("")));
    }

}
