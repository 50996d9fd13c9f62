/*
 * Task that runs the pane's refreshTask synchronously on whichever thread executes it.
 */
package com.selrorix.ui;

public final class PaneRefreshTask extends RunnableTask
{
    public final ItemListPane2 pane;

    public PaneRefreshTask(ItemListPane2 pane)
    {
        this.pane = pane;
    }

    @Override public void execute() throws Exception
    {
        pane.refreshTask.run();
    }
}
