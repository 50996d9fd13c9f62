/*
 * Builds a channel strip with a top row of rotary knobs bound to settings parameters and a bottom
 * bar holding a filter-selector action button and a bit-depth slider. A binding computed by
 * SilenceCheck from the filter selector controls whether the gain knob is shown. A flag derived
 * from that same binding controls the mode selector knob. The constructor builds every control
 * through buildKnob, buildActionButton and buildSlider, which apply shared colours and styles.
 */
package com.selrorix.ui;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import ru.es.jfx.audio.ActionButtonPane;
import ru.es.jfx.audio.GaugeStyle;
import ru.es.jfx.audio.GlowStyle;
import ru.es.jfx.audio.KnobControl;
import ru.es.jfx.audio.SliderPane;
import ru.es.jfx.audio.SliderStyle;

public final class ChannelControlPanel extends LayeredPane {
    public ChannelControlPanel(SettingsModel2 settings) {
        // The GridPainter4 layer is created before any child is added.
        createLayer(new GridPainter4(this));
        setStyle(PanelStyles.decode(""));
        BorderPane my_container = new BorderPane();
        getChildren().add(my_container);
        HBox top = new HBox(7);
        top.setPadding(new Insets(5, 6, 8, 6));
        BorderPane center = new BorderPane();
        // The knob row goes in the container's centre region, while the pane named center goes in
        // its bottom region.
        my_container.setCenter(top);
        my_container.setBottom(center);
        center.setStyle(ListHelper.decode(""));
        SilenceCheck silence_check = new SilenceCheck(this, settings);
        // SilenceCheck is re-evaluated whenever the filter selector's property changes.
        ObservableBinding hide_property = new ObservableBinding(silence_check, settings.filterSelector.getProperty());
        FlagProperty2 show_bindings = FlagProperty2.allOf(hide_property);
        Pane gain_control = buildKnob(settings.gainProperty, 60, 20, true);
        // Binding managed as well as visible makes a hidden knob give up its space in the row, so
        // the controls after it shift left.
        gain_control.visibleProperty().bind(hide_property);
        gain_control.managedProperty().bind(hide_property);
        top.getChildren().add(gain_control);
        Pane mode_selector_control = buildKnob(settings.modeSelector, 60, 20, true);
        mode_selector_control.visibleProperty().bind(show_bindings);
        mode_selector_control.managedProperty().bind(show_bindings);
        top.getChildren().add(mode_selector_control);
        VBox sens_box = new VBox(5);
        top.getChildren().add(sens_box);
        // Knobs in this VBox stack vertically at size 35 with tick spacing 15.
        Pane sensControl = buildKnob(settings.volumeProperty, 35, 15, true);
        sens_box.getChildren().add(sensControl);
        Pane gainControl = buildKnob(settings.pitchProperty, 35, 15, true);
        sens_box.getChildren().add(gainControl);
        VBox algo_box = new VBox(5);
        algo_box.setStyle(PanelStyles.decode(""));
        top.getChildren().add(algo_box);
        Pane algo_control = buildKnob(settings.cutoffProperty, 35, 15, true);
        algo_box.getChildren().add(algo_control);
        Pane offset_control = buildKnob(settings.delayProperty, 35, 15, true);
        algo_box.getChildren().add(offset_control);
        // The resonance knob stands alone in the row at size 50.
        Pane filter_control = buildKnob(settings.resonanceProperty, 50, 15, true);
        top.getChildren().add(filter_control);
        VBox split_box = new VBox(15);
        split_box.setStyle(ListHelper.decode(""));
        top.getChildren().add(split_box);
        Pane chorus_control = buildKnob(settings.bendProperty, 30, 10, true);
        split_box.getChildren().add(chorus_control);
        Pane delay_control = buildKnob(settings.reverbProperty, 30, 10, true);
        split_box.getChildren().add(delay_control);
        HBox buttons = new HBox(5);
        buttons.setStyle(PanelStyles.decode(""));
        center.setCenter(buttons);
        Node bot_button0 = buildActionButton(settings.filterSelector, SliderStyle.BUTTON, ListHelper.decode(""));
        buttons.getChildren().add(bot_button0);
        // The slider is 50 high and sits in the bottom bar's right region.
        Pane bot_auto = buildSlider(settings.bitDepthSelector, GaugeStyle.SLIDER, 50);
        center.setRight(bot_auto);
    }

    public Node buildActionButton(Viewport viewport, SliderStyle style, String text) {
        ActionButtonPane action_button = new ActionButtonPane(viewport, 1, 0, style);
        action_button.setStyle(PanelStyles.decode(""));

        // The pane may have no label, so text and label style are applied only when one exists.
        if (action_button.label != null) {
            action_button.label.setText(text);
            action_button.label.setStyle(ListHelper.decode(""));
        }

        return action_button;
    }

    public Pane buildSlider(Viewport viewport, GaugeStyle style, double height) {
        SliderPane slider = new SliderPane(viewport, style, height);
        slider.textColor.set(Color.rgb(18, 131, 103));
        return slider;
    }

    public Pane buildKnob(Viewport viewport, int size, int spacing, boolean showRing) {
        Color color = Color.rgb(0, 230, 174);
        Color bgColor = Color.grayRgb(216);
        Color ringColor = Color.rgb(0, 0, 0);
        // Every knob gets the same accent, light grey background and black ring colours; only size
        // and tick spacing vary between calls.
        KnobControl knob = new KnobControl(viewport, Color.TRANSPARENT, color, bgColor, size, KnobMode.ROTARY, true, ringColor);
        knob.knob.fill.set(Color.rgb(35, 35, 35));

        // A spacing of 0 would skip tick marks; every call in the constructor passes 20, 15 or 10,
        // so all knobs here get ticks.
        if (spacing != 0) {
            knob.addTicks(spacing, Color.grayRgb(160), 1, GlowStyle.LABEL, 20);
            knob.setSpacing(0);
        }

        // size is inserted twice between the style fragments, so the style follows the knob size,
        // for example 60 for the gain knob.
        knob.knob.setStyle(PanelStyles.decode("") + size + ListHelper.decode("") + size + PanelStyles.decode(""));
        // With showRing false the value label is hidden and dropped from layout; every call here
        // passes true.
        if (!showRing) {
            knob.valueLabel.setManaged(false);
            knob.valueLabel.setVisible(false);
        }

        return knob;
    }
}
