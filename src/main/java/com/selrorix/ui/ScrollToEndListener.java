/*
 * List listener that moves the ScrollPane to its vertical maximum on every list change, so the
 * newest entries stay in view. The owner window is only stored.
 */
package com.selrorix.ui;

import javafx.collections.ListChangeListener;
import javafx.scene.control.ScrollPane;

public final class ScrollToEndListener implements ListChangeListener
{
    public final LogWindow   owner;
    public final ScrollPane scrollPane;

    @Override
    public void onChanged(ListChangeListener.Change change)
    {
        // The Change object is not read, so additions, removals and permutations all scroll to the
        // end.
        scrollPane.setVvalue(scrollPane.getVmax());
    }

    public ScrollToEndListener(LogWindow owner1, ScrollPane scrollPane1)
    {
        super();
        owner = owner1;
        scrollPane = scrollPane1;
    }
}
