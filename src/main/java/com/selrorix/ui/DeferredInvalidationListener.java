/*
 * Reacts to an invalidation by handing a new DeferredTask, wrapping this listener, to the
 * TaskScheduler3 instance under the settings object as key, rather than acting at once.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class DeferredInvalidationListener implements InvalidationListener
{
    public final TempoMap owner;
    public final SettingsModel settings;
    
    @Override
    public void invalidated(final Observable observable) {
        TaskScheduler3.getInstance().addKeyedHandler(this.settings, new DeferredTask(this));
    }
    
    public DeferredInvalidationListener(final TempoMap owner, final SettingsModel settings) {
        super();
        this.owner = owner;
        this.settings = settings;
    }

}
