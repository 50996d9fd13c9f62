/*
 * Is the interactive canvas of a ContextMenuHolder: a grid, waveform and label layer are stacked,
 * and mouse events go to ContextMenuHandler3. A selection change makes the holder redraw its keys.
 * Presses map the pointer x position to an item index, mark that item as down and add it to the
 * holder's pressed list. A release marks every recorded item as up and then empties the list.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.input.MouseEvent;

import javolution.util.FastTable;

import app.StudioApp;

public final class SelectionMouseHandler extends LayeredPane {

    public final ContextMenuHolder holder;
    // the indices of the items held down
    public final List<Integer> targets = new FastTable<>();
    
	public SelectionMouseHandler(ContextMenuHolder view) {
		super();
		this.holder = view;
		this.holder.selection.addListener(observable -> this.holder.drawKeys());
		
		createLayer(new GridPainter(this, view));
		// The waveform layer is created with the selection and both view offsets, and the label
		// layer with the selection only.
		createLayer(new WaveformRenderer2(this, view), view.selection, view.viewX, view.viewY);		
		createLayer(new LabelRenderer(this, view), view.selection);	
		ContextMenuHandler3 mouseListener = new ContextMenuHandler3(this, view);
		addEventHandler(MouseEvent.ANY, mouseListener);
	}


	// presses or releases the item at the index; an index before the first item is no item
	public void select(int index, boolean down, MouseEvent e) {
		// Negative indices return before the item list is touched.
		if (index < 0) {
			return;
		}
		this.holder.updateItem(this.holder.items.get(index), -1, down, e);
	}

	public void handleMouse(MouseEvent e) {
		
		double zoneSize = StudioApp.useWidth ? this.holder.width : this.holder.height;
		// The index scales x across itemCount equal slots of the holder's width. For example,
		// width 600, 12 items and x 130 give 130 * 12 / 600 = 2.6, cast down to 2.
		int itemIndex = (int) ((e.getX() * this.holder.itemCount / this.holder.width ));
	
		
		if (e.getEventType() == MouseEvent.MOUSE_PRESSED) {
			ScaleNote note = this.holder.items.get(itemIndex);
			this.holder.updateItem(note, -1, true, e);
			this.holder.pressed.add(note);
		} else if (e.getEventType() == MouseEvent.MOUSE_RELEASED) {
			// Releases go to every recorded item, not just the one under the pointer, so a drag
			// that ends elsewhere still lets go of the pressed items.
			for (ScaleNote comp: this.holder.pressed) {
				this.holder.updateItem(comp, -1, false, e);
			}
			this.holder.pressed.clear();
		} 
	}
	
}
