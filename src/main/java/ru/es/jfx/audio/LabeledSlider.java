/*
 * Builds a labeled knob: an HBox holding an optional title label, an ArcKnobNode and a value
 * label, all tied to one viewport. A double click anywhere on it resets the value to its default
 * through DoubleClickResetHandler. The title follows the parameter name through
 * UpperCaseTextListener and the value label follows the value through LabelTextListener. The two
 * shorter constructors pass colors parsed by Color.web, padding 7, size 35, KnobMode.DEFAULT and
 * black value text. The one-argument constructor always shows the name.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.ArcKnobNode;
import com.selrorix.ui.Bounds2;
import com.selrorix.ui.ByteBufferInputStream;
import com.selrorix.ui.KnobMode;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import ru.telledor.binding.ColorPalette;

public final class LabeledSlider extends VBox {

    public Label valueLabel;
    public ArcKnobNode knob;
    public ArcKnobNode slider;
    public Label titleLabel;
    public Label nameLabel;

    public LabeledSlider(com.selrorix.ui.Viewport viewport, Color bgColor, int padding, Color selColor, Color textColor, int size, KnobMode mode, boolean showName, Color valueTextColor) {
        setOnMouseClicked(new DoubleClickResetHandler(this, viewport));
        HBox box = new HBox(5.);
        // Inline style joins fixed fragments with the background color's hex form from
        // ColorPalette.toHex and the padding twice, each followed by 0.
        box.setStyle(Bounds2.reveal("") + ColorPalette.toHex(bgColor) + ByteBufferInputStream.reveal("")
                + padding + Bounds2.reveal("") + 0 + ByteBufferInputStream.reveal("")
                + padding + Bounds2.reveal("") + 0 + ByteBufferInputStream.reveal(""));
        knob = new ArcKnobNode(viewport, mode);
        // slider and knob hold the same node, so either field reaches it.
        slider = knob;
        knob.setMinSize(size, size);
        // Equal min and max sizes keep the knob a fixed square, for example 35 by 35 with the
        // short constructors.
        knob.setMaxSize(size, size);
        knob.baseFill.set(selColor);
        // When showName is false, titleLabel and nameLabel stay null.
        if (showName) {
            titleLabel = new Label();
            // nameLabel and titleLabel hold the same Label.
            nameLabel = titleLabel;
            viewport.getParameterModel().nameProperty.addListener(new UpperCaseTextListener(this, true));
            titleLabel.setStyle(Bounds2.reveal("") + ColorPalette.toHex(textColor));
            box.getChildren().add(titleLabel);
        }
        box.getChildren().add(knob);
        // The starting text is fixed here, and LabelTextListener replaces it on value changes.
        valueLabel = new Label(ByteBufferInputStream.reveal(""));
        viewport.valueProperty().addListener(new LabelTextListener(this,true,viewport));
        // selColor appears both as the knob's base fill and in the value label's style.
        valueLabel.setStyle(Bounds2.reveal("") + ColorPalette.toHex(valueTextColor) + ByteBufferInputStream.reveal("") + ColorPalette.toHex(selColor) + Bounds2.reveal(""));
        box.getChildren().add(valueLabel);
        getChildren().add(box);
    }

    public LabeledSlider(com.selrorix.ui.Viewport viewport, boolean showName) {
        this(viewport, Color.web(ByteBufferInputStream.reveal("")), 7, Color.web(Bounds2.reveal("")),
                Color.web(ByteBufferInputStream.reveal("")), 35, KnobMode.DEFAULT, showName, Color.rgb(0, 0, 0));
    }

    public LabeledSlider(com.selrorix.ui.Viewport viewport) {
        this(viewport, Color.web(Bounds2.reveal("")), 7, Color.web(ByteBufferInputStream.reveal("")),
                Color.web(Bounds2.reveal("")), 35, KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
    }
}
