package com.selrorix.ui;

import java.util.Iterator;

import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Background;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;

/**
 * A listener that tracks node selection changes in a UI and updates the display accordingly.
 * It observes the selected node and adjusts UI elements,
 * such as the center pane and row highlighting.
 */
public final class NodeSelectionListener extends FlagChangeListener {

    public final BorderPane centerPane;  // The central UI pane that will display the selected node's content
    public final PianoRollEditor nodeList;  // The editor holding the nodes that the listener is interacting with

    /**
     * Overrides the changed method to handle changes in the observable value (here, the selected node).
     * This method is called when the observable value changes and invokes the method to update the selection.
     *
     * @param observable The observable object that has changed.
     * @param oldValue The old value of the node before the change.
     * @param newValue The new value of the node after the change.
     */
    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Call the updateSelection method with the old and new values of the selected node
        this.updateSelection(observable, (SampleSlot) oldValue, (SampleSlot) newValue);
    }

    /**
     * This method is responsible for updating the UI based on the changes in node selection.
     * It changes the center pane and row highlighting, and stops the active nodes.
     *
     * @param observable The observable object that has changed (not directly used here).
     * @param oldNode The previously selected node.
     * @param newNode The newly selected node.
     */
    public void updateSelection(ObservableValue observable, SampleSlot oldNode, SampleSlot newNode) {
        // If there is a new selected node, update the center pane to show its content
        if (newNode != null) {
            this.centerPane.setCenter(newNode.getDetailView());
        }

        // Remove background color from the previously selected node's row
        if (oldNode != null) {
            oldNode.rowBox.setBackground(Background.EMPTY);
        }

        // Apply a highlight background to the newly selected node's row
        if (newNode != null) {
            // Highlight with semi-transparent blue
            newNode.rowBox.setBackground(
                    ViewUtils.createColorBackground(Color.rgb(0, 100, 255, 0.3))
            );
        }

        // Iterate through all nodes in the nodeList and stop the active ones
        for (SampleSlot node : nodeList.notes) {
            if ((Boolean) node.active.get()) {
                node.stop();
            }
        }
    }

    /**
     * Constructor for NodeSelectionListener.
     * Initializes the listener with the node list and the central pane for UI updates.
     *
     * @param nodeList The editor with which this listener will interact.
     * @param oneTimeOnly The flag passed to the base listener.
     * @param centralPane The pane where the selected node's content will be displayed.
     */
    public NodeSelectionListener(PianoRollEditor nodeList, boolean oneTimeOnly, BorderPane centralPane) {
        super(oneTimeOnly);  // Pass the flag to the parent FlagChangeListener
        this.nodeList = nodeList;  // Store the reference to the node list
        this.centerPane = centralPane;  // Store the reference to the center pane
    }
}
