/*
 * Page tree model for tracks. New items are locked as soon as they are added, and each addition
 * logs a warning. The constructor schedules a SaveAction2 to run once the main window's session
 * state is ready.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class TrackPanelBuilder extends PageTreeModel
{

    @Override
    public ItemGroup createItem(ItemGroup buildcontrol)
    {
    	return super.createItem(buildcontrol);
    }

    @Override
    public ItemGroup addItem(NodeHost nodetreepage)
    {
    	// The base class creates and inserts the item; the result must be an ItemGroup for the
    	// cast to succeed. Locking happens only after insertion.
    	nodetreepage = (ItemGroup)super.addItem(nodetreepage);
        ((ItemGroup)nodetreepage).lockedProperty.set(Boolean.valueOf(true));
        AppLog.logWarning(EqualizerSettings.label(""));
    	return (ItemGroup)nodetreepage;
    }

    public TrackPanelBuilder(MainWindow mainwindow, ItemListPane2 relationeditor)
    {
        super(mainwindow, relationeditor);
        // Registered through runOnceReady, so the action runs at most once and only after the
        // session is ready.
        mainwindow.sessionState.runOnceReady(new SaveAction2(this, mainwindow));
    }
}
