/*
 * Keeps the edit and remove buttons disabled while the list view has no selected item.
 */
package com.selrorix.ui;

import javafx.beans.Observable;
import javafx.scene.control.ListView;

public final class SelectionButtonsBinding extends ObservableWatcher
{
    public final ChannelSettings parent;
    public final StyledButton editButton;
    public final ListView listView;
    public final StyledButton removeButton;

    public SelectionButtonsBinding( ChannelSettings parent, Observable[] properties, StyledButton editButton, ListView listView, StyledButton removeButton )
    {
        super( properties );
        this.parent = parent;
        this.editButton = editButton;
        this.listView = listView;
        this.removeButton = removeButton;
        // Called once after every field is set, so the buttons match the selection from the start;
        // a call before the assignments would hit null fields.
        onChanged();
    }

    @Override
    public void onChanged()
    {
        // Both buttons follow one rule: each is disabled exactly when the selected item is null.
        this.editButton.setDisable( this.listView.getSelectionModel()
                .selectedItemProperty()
                .getValue() == null );
        this.removeButton.setDisable( this.listView.getSelectionModel()
                .selectedItemProperty()
                .getValue() == null );

    }
}
