package com.selrorix.ui;

import java.util.Collection;

/**
 * Recomputes the controller's enabled, header and count state.
 */
public final class ChannelStateUpdater extends RunnableTask {
    public final ItemSyncController controller;

    @Override
    public void execute() throws Exception {
        // Compute whether editing should be enabled (active, loaded, not locked)
        boolean enabled        = false;
        boolean headerEnabled  = false;
        int     maxPriority    = 0;
        {
            if (controller.store.active.get()) {
                enabled        = true;
                headerEnabled  = true;
            }
            maxPriority = controller.store.maxIndex.get();
        }

        // Inspect current channels map and update maxPriority
        for (EventMap channel: (Collection<EventMap>) controller.mapping.values()) {
            if (maxPriority < channel.priority.get()) {
                maxPriority = channel.priority.get();
            }
        }

        // If controller loaded and not locked, allow editing
        if (controller.loaded.get() && !controller.model.locked.get()) {
            enabled = true;
        }

        controller.enabled.set(enabled);
        controller.header.set(headerEnabled);
        controller.count.set(maxPriority);
    }

    public ChannelStateUpdater(final ItemSyncController controller) {
        this.controller = controller;
    }
}
