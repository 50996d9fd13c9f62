/*
 * A mouse handler that moves keyboard focus to its PressFilterPane on every event it receives.
 */
package ru.es.jfx.componentsv2;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class Player implements EventHandler<MouseEvent>
{
	final PressFilterPane pane;

	@Override
	public void handle(MouseEvent aEvent)
	{
		pane.requestFocus();
	}

	Player(PressFilterPane aPane)
	{
		pane = aPane;
	}

}
