/*
 * Mirrors changes in a track's piece set into a view. The view is shown only while the set has
 * pieces, and additions go to a task run later on the JavaFX thread. Removals are logged and
 * undone in the view's children, node set and node map.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.collections.SetChangeListener;

public final class PieceSetListener implements SetChangeListener {
    public final ItemNodeBuilder owner;

    @Override
    public void onChanged(final SetChangeListener.Change c) {
        if (owner.track.pieces.isEmpty()) {
            owner.view.setVisible(false);
        }
        else {
            owner.view.setVisible(true);
        }
        if (c.wasAdded()) {
            Platform.runLater(new PieceAddedTask(this, c));
        }
        if (c.wasRemoved()) {
            AppLog.log(getClass(), (new StringBuilder())
                    .insert(0, ItemPickerView.key("")).append(owner.track.describe()).toString());
            // The node is looked up in nodeMap before its entry is removed, so the map removal has
            // to stay last.
            owner.view.getChildren().remove(owner.view.nodeMap.get(c.getElementRemoved()));
            owner.view.nodeSet.remove(owner.view.nodeMap.get(c.getElementRemoved()));
            owner.view.nodeMap.remove(c.getElementRemoved());
        }
    }

    public PieceSetListener(final ItemNodeBuilder owner) {
        this.owner = owner;
    }
}
