/*
 * Decides during drag-over whether the pane accepts a drop, and highlights it if it does. File
 * drags are accepted only when the first file is a supported type. Other drags are accepted only
 * when the dragboard resolves to a MIDI device in the project. Each accepted drag gets a dashed
 * green-yellow border.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FileTypes;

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

final class FileDragOverHandler implements EventHandler<DragEvent> {
    final EditorBindings owner;

    final Pane pane;

    public void onDragOver(DragEvent dragEvent) {
        // Built on every drag-over event, even for rejected drags; the corner radius is 10 and the
        // stroke width is 5.
        Border border = new Border(new BorderStroke(Color.GREENYELLOW, BorderStrokeStyle.DASHED, new CornerRadii(10), new BorderWidths(5)));

        if(dragEvent.getDragboard().hasFiles()) {
            // Only the first file is checked, so a multi-file drag is judged by its first entry; a
            // rejected drag is not accepted and keeps its current border.
            if(dragEvent.getDragboard().getFiles().isEmpty() || !FileTypes.isSupported(dragEvent.getDragboard().getFiles().get(0))) {
                return;
            }

            dragEvent.acceptTransferModes(TransferMode.ANY);
            pane.setBorder(border);
        } else {
            DeviceModel device = ru.es.SelrorixStudio.ProjectFiles.findDevice(owner.project, dragEvent.getDragboard());
            // A null device, or a device of any other type, is neither accepted nor highlighted.
            if(device != null && device.getDeviceType() == ClipKind.MIDI) {
                dragEvent.acceptTransferModes(TransferMode.ANY);
                pane.setBorder(border);
            }
        }
    }

    public void handle(DragEvent dragEvent) {
        onDragOver(dragEvent);
    }

    FileDragOverHandler(EditorBindings owner, Pane pane) {
        this.owner = owner;
        this.pane = pane;
    }
}
