package ru.es.jfx.audio;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

final class ExitOnCloseHandler implements EventHandler
{
	final AudioControlsDemo demo;

	@Override
	public void handle(Event aEvent)
	{
		onCloseRequest((WindowEvent)aEvent);
	}

	public void onCloseRequest(WindowEvent aEvent)
	{
		System.exit(0);
	}
	ExitOnCloseHandler(AudioControlsDemo aDemo)
	{
		demo = aDemo;
	}

}
