/*
 * When the help pane's track list changes and holds exactly one track, rebuilds the pane with two
 * arc knobs bound to that track device's volume and pitch knobs. With any other track count, the
 * pane is left as it is.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.paint.Color;

public final class PairLayoutListener implements InvalidationListener {
    public final HelpPane helpPane;
    public final javafx.scene.layout.Pane pane;

    @Override
    public void invalidated(Observable observable) {
        if (helpPane.tracks.size() == 1) {
            // Clearing first keeps repeated invalidations from stacking duplicate knobs.
            pane.getChildren().clear();
            PianoRollEditor knobSet = (PianoRollEditor) ((DeviceMiniPanelHolder) ((ProjectItemView) helpPane.tracks.get(0)).model.holder.get()).device;
            ArcKnobNode beatNode = new ArcKnobNode(knobSet.volumeKnob, KnobMode.b);
            beatNode.baseFill.set(Color.web(WrappedValue.decode("")));
            pane.getChildren().add(beatNode);
            // Both knobs share the same vertical position and sit 150 pixels apart horizontally,
            // at 207 and 357.
            beatNode.relocate(207, 164);
            ArcKnobNode barNode = new ArcKnobNode(knobSet.pitchKnob, KnobMode.b);
            barNode.baseFill.set(Color.web(ReflectiveStringDecoder.decode("")));
            pane.getChildren().add(barNode);
            barNode.relocate(357, 164);
        }
    }

    public PairLayoutListener(HelpPane helpPane, javafx.scene.layout.Pane pane) {
        this.helpPane = helpPane;
        this.pane = pane;
    }
}
