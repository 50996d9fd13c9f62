/*
 * BorderPane whose constructors each install a Player as a mouse-pressed event filter, so it sees
 * presses in the capture phase before its children handle them.
 */
package ru.es.jfx.componentsv2;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;

public final class PressFilterPane extends BorderPane
{

	public void installFilter()
	{
		addEventFilter(MouseEvent.MOUSE_PRESSED, new Player(this));
	}

	public PressFilterPane()
	{
		super();
		installFilter();
	}

	public PressFilterPane(Node aCenter, Node aTop, Node aRight, Node aBottom, Node aLeft)
	{
		super(aCenter, aTop, aRight, aBottom, aLeft);
		installFilter();
	}

	public PressFilterPane(Node aCenter)
	{
		super(aCenter);
		installFilter();
	}

}
