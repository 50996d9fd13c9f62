/*
 * Copies a newly selected page group into the main window's selected page, then refreshes the
 * window's layout when a view context exists.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import ru.es.SelrorixStudio.MainWindow;

public final class SelectionListener8
        implements ChangeListener<ItemGroup>
{

    public final PageTreeModel model;
    public final MainWindow window;

    public SelectionListener8(final PageTreeModel model,
                       final MainWindow window)
    {
        this.model = model;
        this.window = window;
    }

    @Override
    public void changed(final ObservableValue<? extends ItemGroup> observable,
            final ItemGroup oldValue,
            final ItemGroup newValue)
    {
        // Инспектор.
        window.selectedPage.set(newValue);
        // The guard lets a selection be recorded before the view context exists; only the refresh
        // is skipped.
        if (window.viewContext != null) {
            window.viewContext.layout.refresh();
        }
    }   // changed
    
} // class
