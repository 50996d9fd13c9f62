/*
 * Adds a mouse-press handler to the anchor node that receives a fresh, empty context menu, the
 * value supplier and the side on which to show it.
 */
package com.selrorix.ui;

import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class ContextMenuOpener
{

	public ContextMenuOpener(Node anchor, Side side, ValueSupplier cb)
	{
		ContextMenu c=new ContextMenu();
		anchor.addEventHandler(MouseEvent.MOUSE_PRESSED, new ContextMenuOpener3(this,c,cb,anchor,side));		
	}

}
