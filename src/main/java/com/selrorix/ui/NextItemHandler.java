/*
 * On a click, finds the index of the tab model's expanded value among the view's tabs and tells
 * that index's selection model to select the next item. The event's contents are not used.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class NextItemHandler implements EventHandler
{
    public final ToolWindowBase owner;
    public final TabViewBase view;

    public NextItemHandler(ToolWindowBase owner, TabViewBase view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void handle(Event event)
    {
        onMouseClick((MouseEvent) event);
    }

    public void onMouseClick(MouseEvent event)
    {
        int index = ArrayUtil.indexOf(view.tabs, view.tabModel.expanded.getValue());
        view.getSelectionModel(index).selectNext();
    }
}
