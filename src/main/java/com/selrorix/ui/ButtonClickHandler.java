/*
 * Handles a mouse click on the pane by adding an item with no host to its page tree and then
 * selecting the item that call returns.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ButtonClickHandler implements EventHandler<MouseEvent> {
    public final ItemListPane2 pane;

    public ButtonClickHandler(ItemListPane2 pane2) {
        super();

        pane = pane2;

    }

    @Override
    public void handle(MouseEvent event) {
        onClick(event);
    }

    public void onClick(MouseEvent event) {
        pane.pageTree.select(pane.pageTree.addItem((NodeHost) null));
    }

}
