/*
 * On a mouse click, advances one of the view's selection models to its next item.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ItemNavigationHandler implements EventHandler
{
    public final ToolWindowBase owner;
    public final TabViewBase view;
    public final TreeEntry[] entries;
    public final TabbedPane tabbed;

    public ItemNavigationHandler(ToolWindowBase owner, TabViewBase view, TreeEntry[] entries, TabbedPane tabbed)
    {
        this.owner = owner;
        this.view = view;
        this.entries = entries;
        this.tabbed = tabbed;
    }

    @Override
    public void handle(Event event)
    {
        // The cast means the handler must be registered only for mouse events.
        onMouseClick((MouseEvent) event);
    }

    public void onMouseClick(MouseEvent event)
    {
        // The expanded entry's position in entries chooses which selection model of the view
        // advances.
        int index = ArrayUtil.indexOf(entries, tabbed.expanded.getValue());
        view.getSelectionModel(index).selectNext();
    }
}
