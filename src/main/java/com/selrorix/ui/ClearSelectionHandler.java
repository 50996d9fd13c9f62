/*
 * On any mouse event, passes row -1 with flag true to the host's selector and then appends -1 to
 * the selector's targets.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ClearSelectionHandler implements EventHandler<MouseEvent> {

    public final SelectionHost host;
    public final ContextMenuHolder menuHolder;

    public ClearSelectionHandler(SelectionHost host, ContextMenuHolder menuHolder) {
        this.host = host;
        this.menuHolder = menuHolder;
    }

    public void clearSelection(MouseEvent e) {
        // The same row value goes first to select and then into targets, in that order.
        int currentRow = -1;
        this.host.selector.select(currentRow, true, e);
        this.host.selector.targets.add(currentRow);
    }

    @Override
    public void handle(MouseEvent event) {
        this.clearSelection(event);
    }
}
