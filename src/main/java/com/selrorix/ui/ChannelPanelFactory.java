/*
 * Builds the controls of a channel panel. createStyledItem returns a VBox that holds one spinner
 * for the given processing stage. createSlider returns sliders whose labels take the factory text
 * colour, and whose value text is always a fixed cyan. styleBackground sets a style built around
 * one fixed blue, converted to CSS. The constructor sets the text colour once, and createSlider
 * reads it.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public final class ChannelPanelFactory extends NodeFactory {

    public ChannelPanelFactory() {
        textColor = Color.web(PanelStrings.decode(""));
    }

    @Override
    public VBox createStyledItem(ProcessingStage p) {
        VBox fx = new VBox(5);

        fx.getChildren().add(createSpinner(ru.dalravik.DefaultConfig.spinnerItems, p));

        return fx;
    }

    @Override
    public Node createSlider(ParameterControl param, ru.es.jfx.audio.GaugeStyle mode, String title) {
        ru.es.jfx.audio.SliderPane f = new ru.es.jfx.audio.SliderPane(param, mode, 65);
        // In COMPACT mode the label is left untouched, so the title and text colour apply only to
        // the other gauge styles.
        if (mode != ru.es.jfx.audio.GaugeStyle.COMPACT) {
            f.label.setTextFill(textColor);
            f.label.setText(title);
        }
        f.textColor.set(Color.rgb(0, 211, 226));

        return f;
    }

    @Override
    public void styleBackground(Pane fx) {
        java.awt.Color fillHex = new java.awt.Color(11, 125, 169);
        String bgcolor = ru.telledor.binding.ColorPalette.toCss(ColorStyle.fromAwt(fillHex));

        // The same CSS colour is spliced in twice, once after each of the first two decoded style
        // fragments.
        fx.setStyle(PanelStyles.decode("")
                + bgcolor + PanelStrings.decode("") + bgcolor
                + PanelStyles.decode(""));

    }
}
