/*
 * Builds a new track for the output tile from a chosen device. The device is connected to the
 * track's grid and wrapped as the grid's content, and its player is toggled. A warning is logged
 * and a message is added to the window.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class OutputSetter implements ValueSetter {
    public final ViewContext owner;
    public final ru.es.SelrorixStudio.MainWindow context;

    public final NodeHost node;
    
    public OutputSetter( ViewContext endPoint, ru.es.SelrorixStudio.MainWindow mainWindow, NodeHost outputTile) {
        super();

        owner = endPoint;

        context = mainWindow;

        node = outputTile;
    }

    @Override
    public void set(Object value) {
        DeviceModel asset = (DeviceModel) value;

        apply( asset);
    }

    public void apply(DeviceModel device) {
        // If the window refuses to proceed, no track is created and nothing is logged.
        if (!context.canProceed( true)) return;

        SequencerTrack track = context.documentModel.createTrack( node, false, TrackState.CREATE, null);

        track.grid.contentProperty.set( new DeviceMiniPanelHolder( device.connect( track.grid), track.grid));

        ((DeviceMiniPanelHolder) track.grid.contentProperty.get()).device.getPlayer().toggle();

        AppLog.logWarning( AttributeNames.text("") + device.getName2());
        context.messages.count += 1;
        context.messages.add(IndexController.text(""));

    }
    
}
