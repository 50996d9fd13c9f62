/*
 * Reacts to drag events over a pane: when the dragged content carries files and the first file is
 * of a supported type, it accepts the transfer and marks the pane with a dashed green-yellow
 * border of radius 10 and width 2.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public final class DragFileHandler implements EventHandler {
    public final Pane pane;
    public final SampleSlot slot;

    @Override
    public void handle(Event a) {
        // Any event that is not a DragEvent fails this cast with ClassCastException, so the
        // handler must only be registered for drag events.
        handleDragOver((DragEvent)a);
    }

    public void handleDragOver(DragEvent a) {
        final Border lBorder = new Border(new BorderStroke(Color.GREENYELLOW, BorderStrokeStyle.DASHED, new CornerRadii(10), new BorderWidths(2)));
        if (a.getDragboard().hasFiles()) {
            // Only the first file decides; a list whose first file is unsupported is rejected even
            // if later files are supported.
            if (!a.getDragboard().getFiles().isEmpty()) {
                final File lFile = a.getDragboard().getFiles().get(0);
                if (FileTypes.isSupported(lFile)) {
                    // If any check fails, no transfer mode is accepted and the pane's border is
                    // left as it was.
                    a.acceptTransferModes(TransferMode.ANY);
                    pane.setBorder(lBorder);
                }
            }
        }
    }

    public DragFileHandler(SampleSlot slot, Pane pane) {
        super();
        this.slot = slot;
        this.pane = pane;
    }
}
