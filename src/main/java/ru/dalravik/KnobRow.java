/*
 * Builds a horizontal row, spaced 5 apart, of three LabeledSlider controls bound to a
 * MidiControlModule's modulation, velocity and filter parameters, in that order. Each slider is
 * made by createSlider with the same colours, linear knob mode and size argument 80.
 */
package ru.dalravik;

import com.selrorix.ui.DragHandler6;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.SampleRingBuffer;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

import ru.es.jfx.audio.LabeledSlider;

public final class KnobRow extends HBox {

    public Node createSlider(ParamControl parent) {
        return new LabeledSlider(parent, Color.web(DragHandler6.decode("")), 0, Color.rgb(255, 251, 255), Color.web(SampleRingBuffer.decode("")), 80, KnobMode.LINEAR, true, Color.rgb(0, 0, 0));
    }

    public KnobRow(MidiControlModule iNode) {
        super(5);
        setStyle(DragHandler6.decode(""));

        // The order of the children sets the on-screen order from left to right.
        getChildren().add(createSlider(iNode.modulationParam));
        getChildren().add(createSlider(iNode.velocityParam));
        getChildren().add(createSlider(iNode.filter));
    }
}
