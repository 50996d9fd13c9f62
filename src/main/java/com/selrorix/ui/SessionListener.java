/*
 * Runnable that refreshes its ChannelSelector through the static ChannelSelector.refresh each time
 * it runs; the TrackController is kept alongside it.
 */
package com.selrorix.ui;

public final class SessionListener implements Runnable {
    public final ChannelSelector selector;
    public final TrackController session;

    public SessionListener(ChannelSelector selector, TrackController session) {
        this.selector = selector;
        this.session = session;
    }

    @Override
    public void run() {
        ChannelSelector.refresh(selector);
    }
}
