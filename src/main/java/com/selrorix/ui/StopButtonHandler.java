package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class StopButtonHandler implements EventHandler<MouseEvent>
{
    public final StartScreen picker;

    public StopButtonHandler(StartScreen picker)
    {
        this.picker = picker;
    }

    @Override
    public void handle(MouseEvent event)
    {
        Thread thread = (Thread) StartScreen.busyProperty(picker).get();
        thread.interrupt();
        StartScreen.busyProperty(picker).set(null);
        if (PreviewPlayer.current != null)
        {
            PreviewPlayer.current.destroy();
        }
    }
}
