/*
 * Builds a styled border pane with a label and a choice box on the left; the choice box is bound
 * to the settings' output format and offers the values 0 and 1, labelled through
 * LevelStringConverter.
 */
package com.selrorix.ui;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

public final class OctaveSelectorPane extends BorderPane {
    public OctaveSelectorPane() {
        setStyle(StringPair.text(""));
        ChoiceBoxEx box = new ChoiceBoxEx(ru.es.SelrorixStudio.Settings.getInstance().outputFormat, new Integer[]{0, 1}, new LevelStringConverter(this));

        HBox box2d;
        (box2d = new HBox(5.0)).setStyle(PaneUtils.text(""));
        box2d.getChildren().add(new StyledLabel(StringPair.text("")));
        box2d.getChildren().add(box);
        setLeft(box2d);
    }
}
