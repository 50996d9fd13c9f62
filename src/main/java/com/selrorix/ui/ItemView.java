package com.selrorix.ui;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

// A MIDI tool item: its window shows the tool panel of the track it is built on.
public final class ItemView extends PaneParameter {
    public ItemView(ComponentFactory2 factory, Playback playback) {
        super(factory, playback);
    }

    public void setToolItem(FloatingWindowBase item) {
        // The tool item becomes this view's parameter.
        setParameter(item);
    }

    public Pane createView() {
        BorderPane pane = new BorderPane();
        // Assumes the device is an AudioTrack; any other device throws ClassCastException.
        pane.setCenter(((AudioTrack) getDevice()).toolPanel.createContent());
        return pane;
    }

    @Override
    public Pane createPane() {
        return createView();
    }
}
