/*
 * Marks a pane as a drop target during drag-over: if the dragboard carries files and the first one
 * is detected as audio, the drop is accepted in any transfer mode and a dashed green-yellow border
 * with rounded corners is drawn.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FileKind;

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

final class DragHighlighter implements EventHandler<DragEvent> {
	final Pane pane;
	final EditorBindings owner;
	DragHighlighter(EditorBindings owner, Pane pane) {
        this.owner = owner;
        this.pane = pane;
    }

	@Override
	public void handle(DragEvent event) {
		onDragOver(event);
	}

    public void onDragOver(DragEvent event) {
        BorderStroke stroke = new BorderStroke(Color.GREENYELLOW, BorderStrokeStyle.DASHED,
                new CornerRadii(10), new BorderWidths(3));
        Border border = new Border(stroke);
        // Only the first file decides, so a drag whose first file is not audio is neither accepted
        // nor highlighted even if later files are audio; DropHandler still checks every dropped
        // file itself.
        if (event.getDragboard().hasFiles() &&
                !event.getDragboard().getFiles().isEmpty  () &&
                FileKind.detect(event.getDragboard().getFiles().get(0)) == FileKind.AUDIO) {
            event.acceptTransferModes(TransferMode.ANY);
            pane.setBorder(border);
        }
    }

}
