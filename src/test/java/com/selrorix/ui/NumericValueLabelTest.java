/*
 * Checks the layout and text of NumericValueLabel gauges. A gauge in a compact labelled box comes
 * out square, the mixer pane holds nine gauges with exactly one toggle, and a gauge redraws when
 * its bound value changes. Each test lays out its nodes through FxThread.call, after putting the
 * root into a Scene.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

class NumericValueLabelTest {

    @Test
    void aGaugeInAVerticalBoxIsSquare() throws Exception {
        double[] size = FxThread.call(() -> {
            NumericValueLabel gauge = new NumericValueLabel(new SettingsModel2().volumeProperty, PaneMode.DEFAULT);
            Pane box = LabeledBoxFactory.wrapWithLabel(gauge, "", PaneSize.COMPACT);
            // The Scene gives the box a layout context; layout() then sizes the gauge so that its
            // width and height are set.
            new Scene(box).getRoot().layout();
            return new double[] {gauge.getWidth(), gauge.getHeight()};
        });
        assertTrue(size[0] > 0);
        assertEquals(size[0], size[1]);
    }

    @Test
    void theMixersGaugesGetTheirValueTextAndSize() throws Exception {
        List<NumericValueLabel> gauges = FxThread.call(() -> {
            MixerPane mixer = new MixerPane(new SettingsModel2());
            new Scene(mixer).getRoot().layout();
            List<NumericValueLabel> found = new ArrayList<>();
            collect(mixer, found);
            return found;
        });
        // The half-second pause gives the gauges time to settle before they are read. Each read
        // goes back through FxThread.call.
        Thread.sleep(500);
        int toggles = 0;
        for (NumericValueLabel gauge : gauges) {
            boolean toggle = NumericValueLabel.getMode(gauge) == PaneMode.TOGGLE;
            // Reads three things: the label's text, only if the label is still a child; the
            // current value as the gauge formats it; and the size as width "x" height.
            String[] shown = FxThread.call(() -> new String[] {
                    gauge.getChildren().contains(NumericValueLabel.getLabel(gauge)) ? NumericValueLabel.getLabel(gauge).getText() : null,
                    NumericValueLabel.formatValue(gauge, (Number) gauge.value.get()),
                    gauge.getWidth() + "x" + gauge.getHeight()});
            // A toggle shows no label and measures 25 by 25. Any other gauge shows its formatted
            // value in its label and measures 70 by 70.
            if (toggle) {
                toggles++;
                assertEquals(null, shown[0]);
                assertEquals("25.0x25.0", shown[2]);
            } else {
                assertFalse(shown[1].isEmpty());
                assertEquals(shown[1], shown[0]);
                assertEquals("70.0x70.0", shown[2]);
            }
        }
        // Exactly one of the nine gauges found is a toggle.
        assertEquals(1, toggles);
        assertEquals(9, gauges.size());
    }

    @Test
    void aGaugeRedrawsWhenItsValueChanges() throws Exception {
        SettingsModel2 settings = new SettingsModel2();
        NumericValueLabel gauge = FxThread.call(() -> {
            // Set to 40 before the gauge exists, so the later change to 127 really is a change.
            settings.volumeProperty.setValue(40f);
            NumericValueLabel label = new NumericValueLabel(settings.volumeProperty, PaneMode.DEFAULT);
            new Scene(label).getRoot().layout();
            return label;
        });
        assertTrue(ArcKnobNodeTest.redrawsOn(gauge, settings.volumeProperty.getProperty(), 127f));
    }

    /**
     * Walks the scene graph depth first. A NumericValueLabel's own children are not searched, so a
     * gauge nested inside another gauge would not be counted.
     */
    static void collect(Parent parent, List<NumericValueLabel> found) {
        for (Node child : parent.getChildrenUnmodifiable()) {
            if (child instanceof NumericValueLabel) {
                found.add((NumericValueLabel) child);
            } else if (child instanceof Parent) {
                collect((Parent) child, found);
            }
        }
    }
}
