/*
 * Builds a fixed header row of labels above a scrollable row of nodes, with both rows laid out in
 * grids sized by the number of names.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;

public final class LabeledColumns extends BorderPane {

    public LabeledColumns(String[] names, Node[] nodes) {

        TwoColumnGrid factory = new TwoColumnGrid(names.length);
        factory.setStyle(ReflectiveStringDecoder.decode(""));
        int index = 0;

        // Each name goes into its own column of row zero, with index counting columns from zero.
        for (String name : names) {
            Label label = new StyledLabel(name, ChordVoicingGenerator.decode(""));
            label.setStyle(ReflectiveStringDecoder.decode(""));
            factory.add(label, index++, 0);
        }

        this.setTop(factory);
        TwoColumnGrid nodeFactory = new TwoColumnGrid(names.length);
        ScrollPane pane = new ScrollPane(nodeFactory);
        // The content stretches to the scroll pane's width instead of keeping its preferred width.
        pane.fitToWidthProperty().set(true);
        // Index restarts at zero so that node i is placed in the same column number as name i.
        index = 0;
        for (Node node : nodes) {
            nodeFactory.add(node, index++, 0);
        }

        this.setCenter(pane);
    }
}
