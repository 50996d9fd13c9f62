/*
 * Wraps any Region in a horizontal row behind a name label and puts that row in this VBox. The
 * two-argument constructor supplies default background and label colours; the main one turns both
 * into CSS through ColorPalette.toCss. unitLabel and knob are never assigned here and stay null.
 */
package ru.es.jfx.audio;

import app.StudioInitializer;

import com.selrorix.ui.ArcKnobNode;
import com.selrorix.ui.ItemCollector;

import ru.telledor.binding.ColorPalette;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public final class LabeledRegionBox extends VBox {
    public Label label;
    public Label unitLabel;
    public ArcKnobNode knob;

    public LabeledRegionBox(String name, Region region) {
        this(Color.web(StudioInitializer.unmask("")),
             Color.web(ItemCollector.unmask("")),
             name,
             region);
    }

    public LabeledRegionBox(Color backColor, Color wheelColor, String name, Region child) {
        HBox paneval = new HBox(5.0d);
        paneval.setStyle(StudioInitializer.unmask("") + ColorPalette.toCss(backColor)
                         + ItemCollector.unmask(""));
        label = new Label();
        label.setText(name);
        // The label's CSS ends with wheelColor; the child is added after the label, so it appears
        // to its right with 5 px spacing.
        label.setStyle(StudioInitializer.unmask("") + new StringBuilder().append(ColorPalette.toCss(wheelColor)).toString());
        paneval.getChildren().add(label);
        paneval.getChildren().add(child);
        getChildren().add(paneval);
    }
}
