/*
 * Accepts a value as a String and posts a TextUpdateTask with it to the JavaFX application thread
 * through Platform.runLater, so the update happens later on that thread.
 */
package com.selrorix.ui;

import javafx.application.Platform;

public final class PlatformTextSetter implements ValueSetter
{
    public final ExportTask2 task;
    
    @Override
    public void set(final Object obj) {
        this.setText((String)obj);
    }
    
    public void setText(final String text) {
        Platform.runLater(new TextUpdateTask(this, text));
    }
    
    public PlatformTextSetter(final ExportTask2 task) {
        super();
        this.task = task;
    }

}
