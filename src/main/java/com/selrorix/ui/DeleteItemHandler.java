/*
 * Mouse handler that removes the selected search root from the global settings, shows a message,
 * disables every library entry and then refreshes the channel settings view.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;

public final class DeleteItemHandler implements EventHandler<MouseEvent>
{
    public final ChannelSettings settings;
    public final ListView listView;

    public DeleteItemHandler( ChannelSettings settings, ListView listView )
    {
        this.settings = settings;
        this.listView = listView;
    }

    @Override
    public void handle( MouseEvent $evt )
    {
        // Only the first selected item is removed, and an empty selection makes get(0) throw
        // IndexOutOfBoundsException.
        ru.es.SelrorixStudio.Settings.getInstance()
                .searchRoots
                .remove( this.listView.getSelectionModel()
                        .getSelectedItems()
                        .get( 0 ) );
        this.settings.showMessage( FocusableControl.decode( "" ),
                ButtonTypes.DEFAULT );
        // Every element returned by libraries() is cast to CommandSet, so an element of any other
        // type throws ClassCastException.
        for ( Object entry : this.settings.libraries() )
        {
            ( (CommandSet) entry ).setEnabled( false );
        }
        this.settings.refresh();
    }
}
