/*
 * Keeps one list-change listener attached to whichever observable list the property currently
 * holds. On each change it detaches the listener from the old list and attaches it to the new one.
 * A null on either side is skipped, so setting the property for the first time and clearing it
 * both work.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public final class ListRebindListener implements ChangeListener<ObservableList>
{
    public final ToolPanel panel;
    public final ListChangeListener listener;

    public ListRebindListener(ToolPanel panel, ListChangeListener listener)
    {
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void changed(ObservableValue<? extends ObservableList> observable, ObservableList oldList, ObservableList newList)
    {
        if (oldList != null)
            oldList.removeListener(listener);
        if (newList != null)
            newList.addListener(listener);
    }
}
