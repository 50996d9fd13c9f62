/*
 * Mouse handler that puts the text editor into the splitter pane's center and gives it keyboard
 * focus; CenterResetListener restores the default center.
 */
package ru.es.jfx.componentsv2;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;

final class EditorRevealHandler implements EventHandler
{
	final ResizableSplitter splitter;
	final TextField editor;

	EditorRevealHandler(ResizableSplitter aSplitter, TextField aEditor)
	{
		splitter = aSplitter;
		editor = aEditor;
	}

	@Override
	public void handle(Event aEvent)
	{
		onMouse((MouseEvent)aEvent);
	}

	public void onMouse(MouseEvent aMouse)
	{
		splitter.pane.setCenter(editor);
		editor.requestFocus();
	}

}
