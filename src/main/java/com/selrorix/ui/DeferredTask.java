/*
 * Rebuilds the listener's owner from the settings as they are when the task runs. build receives
 * size as a double, then height and width as ints, in that order.
 */
package com.selrorix.ui;

public final class DeferredTask extends RunnableTask {
    public final DeferredInvalidationListener listener;

    public DeferredTask(DeferredInvalidationListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() throws Exception {
        SettingsModel settings = this.listener.settings;
        this.listener.owner.build(((Number) settings.sizeProperty.get()).doubleValue(),
                ((Number) settings.heightProperty.get()).intValue(),
                ((Number) settings.widthProperty.get()).intValue());
    }
}
