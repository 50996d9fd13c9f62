/*
 * Task that makes its track header refresh its state when executed.
 */
package com.selrorix.ui;

public final class HeaderListener extends RunnableTask {
    public final TrackHeader header;

    public HeaderListener(TrackHeader header) {
        this.header = header;
    }

    @Override
    public void execute() throws Exception {
        header.refreshState();
    }
}
