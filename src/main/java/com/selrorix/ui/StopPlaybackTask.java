/*
 * Task that empties the events list reached through the handler's view header.
 */
package com.selrorix.ui;

public final class StopPlaybackTask extends RunnableTask {
    public final ButtonActionHandler handler;

    public StopPlaybackTask(ButtonActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() throws Exception {
        this.handler.view.header.getEvents().events.clear();
    }
}
