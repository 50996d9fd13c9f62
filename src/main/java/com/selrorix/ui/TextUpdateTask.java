/*
 * Runnable that puts its stored text into the status label of the view reached through the
 * setter's task.
 */
package com.selrorix.ui;

public final class TextUpdateTask implements Runnable
{
    public final PlatformTextSetter setter;
    public final String text;

    public TextUpdateTask(final PlatformTextSetter setter, final String text) {
        this.setter = setter;
        this.text = text;
    }

    @Override
    public void run() {
        this.setter.task.view.statusLabel.setText(this.text);
    }
}
