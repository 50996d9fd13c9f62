/*
 * Handles one addition to an observed set. It wraps the added ParameterControl in a BorderPaneView
 * and records that view in the builder view's node map and node set.
 */
package com.selrorix.ui;

import javafx.collections.SetChangeListener;

public final class PieceAddedTask extends RunnableTask {
    public final PieceSetListener listener;
    public final SetChangeListener.Change change;

    public PieceAddedTask(PieceSetListener listener, SetChangeListener.Change change) {
        this.listener = listener;
        this.change = change;
    }

    // Builds the view of the added piece, as the builder does for the pieces already there.
    @Override
    public void execute() throws Exception {
        ItemNodeBuilder owner = listener.owner;
        ParameterControl control = (ParameterControl) change.getElementAdded();
        BorderPaneView node = new BorderPaneView(owner.track, control);
        // A collapsed track gets no visible child, yet the node is still recorded below, so it can
        // be found later.
        if (owner.track.mode.get() != TrackState.COLLAPSED) {
            owner.view.getChildren().add(node);
        }
        owner.view.nodeMap.put(control, node);
        owner.view.nodeSet.add(node);
    }
}
