/*
 * Close-request handler that ends the JVM with status 0; the event is cast to WindowEvent, so any
 * other event type throws ClassCastException.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.AudioDemoApp;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

final class ExitOnCloseHandler implements EventHandler
{
	final AudioDemoApp demo;

	@Override
	public void handle(Event aEvent)
	{
		onCloseRequest((WindowEvent)aEvent);
	}

	public void onCloseRequest(WindowEvent aEvent)
	{
		System.exit(0);
	}
	ExitOnCloseHandler(AudioDemoApp aDemo)
	{
		demo = aDemo;
	}

}
