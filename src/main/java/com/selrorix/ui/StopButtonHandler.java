package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class StopButtonHandler implements EventHandler<MouseEvent>
{
    public final ItemPickerView picker;

    public StopButtonHandler(ItemPickerView picker)
    {
        this.picker = picker;
    }

    @Override
    public void handle(MouseEvent event)
    {
        Thread thread = picker.previewWorker.get();
        thread.interrupt();
        picker.previewWorker.set(null);
        if (PreviewPlayer.current != null)
        {
            PreviewPlayer.current.destroy();
        }
    }
}
