/*
 * Watches the given observables and, on each change, queues a SelectionRefresh on the JavaFX
 * application thread.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.beans.Observable;

public final class SelectionChangeListener5 extends ObservableWatcher
{
    public final ChannelSettings owner;
    public final FormPanel secondaryPanel;
    public final FormPanel primaryPanel;

    public SelectionChangeListener5( ChannelSettings owner, Observable[] properties,
            FormPanel primaryPanel, FormPanel secondaryPanel )
    {
        super( properties );
        this.owner = owner;
        this.primaryPanel = primaryPanel;
        this.secondaryPanel = secondaryPanel;
        onChanged();
    }

    @Override
    public void onChanged()
    {
        // runLater defers the refresh until current event handling finishes, so each change,
        // including the first call at construction, queues its own refresh.
        Platform.runLater( new SelectionRefresh( this ) );

    }
}
