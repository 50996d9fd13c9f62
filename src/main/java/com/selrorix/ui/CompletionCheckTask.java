/*
 * Sets the controller's dirty flag to true only when every EventMap in its mapping reports ready.
 * It sets the flag to false and stops at the first map that is not ready, so an empty mapping
 * yields true.
 */
package com.selrorix.ui;

import java.util.Collection;

public final class CompletionCheckTask extends RunnableTask {

    public CompletionCheckTask(ItemSyncController itemController) {
        this.controller = itemController;
    }

    @Override
    public void execute() throws Exception {
        // The double cast exists only to view the raw values collection as EventMaps.
        for ( EventMap map : (Collection<EventMap>) (Collection) controller.mapping.values() ) {
            if ( !map.isReady() ) {
                controller.dirty.set(false);
                return;
            }
        }
        controller.dirty.set(true);
    }

    public final ItemSyncController controller;
}
