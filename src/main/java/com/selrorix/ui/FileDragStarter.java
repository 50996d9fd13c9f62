/*
 * A mouse event handler that starts a move drag-and-drop from the source node. The drag carries
 * exactly one file, taken from the supplier when the drag begins, and the drag image is a snapshot
 * of the bounds region of a separate snapshot node.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

public final class FileDragStarter implements EventHandler {
	
	public Node source;
	public Node snapshotNode;
	public Rectangle2D bounds;
	public ValueSupplier fileSupplier;
	
	public FileDragStarter(Node source, Node snapshotNode, Rectangle2D bounds, ValueSupplier fileSupplier) {
		this.source = source;
		this.snapshotNode = snapshotNode;
		this.bounds = bounds;
		this.fileSupplier = fileSupplier;
	}
	
	public void startDrag(MouseEvent mouseEvent) {
		Dragboard db = source.startDragAndDrop(TransferMode.MOVE);
		ClipboardContent content = new ClipboardContent();
		// The supplier is queried at every drag start, so the file can differ between drags, and
		// its result must be a File or the cast fails.
		content.putFiles(CollectionUtils.arrayToList(new File[]{(File)fileSupplier.get()}));
		db.setContent(content);
		SnapshotParameters parameters = new SnapshotParameters();
		// The viewport limits the snapshot image to the bounds rectangle instead of the whole
		// node.
		parameters.setViewport(bounds);
		db.setDragView(snapshotNode.snapshot(parameters, null));
	}
	
	@Override
	public void handle(Event e) {
		// Every event is cast to MouseEvent, so this handler must be registered only for mouse
		// event types.
		startDrag((MouseEvent)e);
	}
}
