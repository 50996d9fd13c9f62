/*
 * Builds a fixed panel of six knobs bound to the owner's parameters. They sit in three groups of
 * two, and the groups are placed side by side in one horizontal box centred in this BorderPane.
 * Each knob gets the same colours and the same constructor and configure arguments, apart from the
 * parameter it is bound to. A change to the look therefore has to be repeated for all six. The
 * style of each group alternates between ModuleRenderer and ItemCollector.
 */
package ru.dalravik;

import com.selrorix.ui.ItemCollector;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.ModuleRenderer;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

/**
 * Создание интерфейса аудио-элементов.
 */
public final class MeterGridPane extends BorderPane {

    public MeterGridPane(Owner owner) {
        setStyle(ModuleRenderer.style(""));

        // The outer box uses 10-pixel spacing between the three groups. Each group uses 5-pixel
        // spacing between its two knobs.
        final var primaryLayout = new HBox(10);
        this.setCenter(primaryLayout);
        primaryLayout.setStyle(ItemCollector.style(""));

        // These colours are shared by all six knobs: accent orange, grey 50 for the arc argument
        // and a transparent background.
        final var accent = Color.rgb(255, 186, 0);
        final var arc = Color.grayRgb(50);
        final var bg = Color.TRANSPARENT;

        final var layer1 = new HBox(5);
        final var row = layer1;
        row.setStyle(ModuleRenderer.style(""));
        
        // The first argument is the owner parameter the knob is bound to. Every other constructor
        // argument is the same for all six knobs.
        final var inputGainKnob = new ru.es.jfx.audio.KnobControl(owner.inputGain, bg, accent, arc, 40, 
                KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
        // The face fill is set after construction, and configure then applies the same values to
        // every knob.
        inputGainKnob.knob.fill.set(Color.grayRgb(32));
        inputGainKnob.configure(20, Color.grayRgb(40), 2, ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        row.getChildren().add(inputGainKnob);
        
        final var outputGainKnob = new ru.es.jfx.audio.KnobControl(owner.outputGain, bg, accent, arc, 40, 
                KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
        outputGainKnob.knob.fill.set(Color.grayRgb(32));
        outputGainKnob.configure(20, Color.grayRgb(40), 2, ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        row.getChildren().add(outputGainKnob);
        // A group is added to the outer box only after both of its knobs are in it.
        primaryLayout.getChildren().add(row);

        final var layer2 = new HBox(5);
        final var row2 = layer2;
        row2.setStyle(ItemCollector.style(""));
        
        final var lowCutKnob = new ru.es.jfx.audio.KnobControl(owner.lowCut, bg, accent, arc, 40, 
                KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
        lowCutKnob.knob.fill.set(Color.grayRgb(32));
        lowCutKnob.configure(20, Color.grayRgb(40), 2, ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        row2.getChildren().add(lowCutKnob);
        
        // Bound to owner.curve.
        final var highCutKnob = new ru.es.jfx.audio.KnobControl(owner.curve, bg, accent, arc, 40, 
                KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
        highCutKnob.knob.fill.set(Color.grayRgb(32));
        highCutKnob.configure(20, Color.grayRgb(40), 2, ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        row2.getChildren().add(highCutKnob);
        primaryLayout.getChildren().add(row2);

        final var layer3 = new HBox(5);
        final var row3 = layer3;
        row3.setStyle(ModuleRenderer.style(""));
        
        final var driveKnob = new ru.es.jfx.audio.KnobControl(owner.drive, bg, accent, arc, 40, 
                KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
        driveKnob.knob.fill.set(Color.grayRgb(32));
        driveKnob.configure(20, Color.grayRgb(40), 2, ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        row3.getChildren().add(driveKnob);
        
        // Bound to the control field of owner.mix rather than to owner.mix itself.
        final var mixKnob = new ru.es.jfx.audio.KnobControl(owner.mix.control, bg, accent, arc, 40, 
                KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
        mixKnob.knob.fill.set(Color.grayRgb(32));
        mixKnob.configure(20, Color.grayRgb(40), 2, ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        row3.getChildren().add(mixKnob);
        primaryLayout.getChildren().add(row3);
    }
}
