/*
 * Highlights a pane while files are dragged over it. The generic event is cast to a drag event. If
 * the dragged files are not empty and the first one is a supported type, the transfer is accepted
 * in any mode and a dashed, rounded green-yellow border is drawn on the pane. The slot passed in
 * is only stored.
 */
package com.selrorix.ui;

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

public final class FileDropHandler3 implements EventHandler
{
	public final SampleSlot host;
	public final Pane pane;

	public FileDropHandler3(final SampleSlot slot, final Pane pane)
	{
		this.host = slot;
		this.pane   = pane;
	}
	

	/**
	 * The raw Event is cast to DragEvent, so this handler only works when it is registered for
	 * drag events. Any other event type throws ClassCastException.
	 */
	@Override
	public void handle(final Event ev)
	{
		onDragOver((DragEvent) ev);
	}
	
	public void onDragOver(final DragEvent drag)
	{
		final Border border = new Border(new BorderStroke(Color.GREENYELLOW, BorderStrokeStyle.DASHED, new CornerRadii(10), new BorderWidths(2)));
		
		// Only the first file decides the outcome. The emptiness test runs before get(0), so an
		// empty file list is rejected rather than throwing. When any check fails, nothing is
		// accepted and the pane's border is left as it is.
		if(drag.getDragboard().hasFiles()
		   && !drag.getDragboard().getFiles().isEmpty()
		   && FileTypes.isSupported(drag.getDragboard().getFiles().get(0)))
		{
			drag.acceptTransferModes(TransferMode.ANY);
			pane.setBorder(border);
		}

				
	}

	


}
