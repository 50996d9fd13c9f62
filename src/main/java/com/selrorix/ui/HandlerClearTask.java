/*
 * When executed, this task empties the panel's reference property by setting it to null.
 */
package com.selrorix.ui;

public final class HandlerClearTask extends RunnableTask
{

    public final DynamicsPanel panel;

    public HandlerClearTask(final DynamicsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void execute() throws Exception {
        panel.referenceProperty.set(null);
    }

}
