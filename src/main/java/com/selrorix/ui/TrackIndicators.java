package com.selrorix.ui;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

// The mark in a track's header that is lit while the track takes the copy and paste keys.
public final class TrackIndicators {

    public void attachIndicators(SequenceHelper helper, HBox box, Pane owner) {
        Circle mark = new Circle(3.0, Color.WHITE);
        // The mark's visibility follows keyFocused; each call adds another mark to the box.
        mark.visibleProperty().bind(helper.keyFocused);
        box.getChildren().add(mark);
    }
}
