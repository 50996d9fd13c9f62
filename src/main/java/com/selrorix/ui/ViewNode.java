/*
 * Device model with sort order 50 that builds a TrackMixer for a playback and attaches a
 * ContentPaneNode to it.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class ViewNode extends DeviceModel {

    public ViewNode(ToolPalette a, ClipKind a1, String a2, String a3, MainWindow ac) {
        super(a1, a2, a3);
        palette = a;
        mainWindow = ac;
        sortOrder = 50;
    }

    @Override
    public ViewableModule build(Playback a) {
        PaneParameter sg = new TrackMixer(this, a);
        // The mixer is passed as both the module and the pane parameter, so the window's content
        // is created by the mixer itself.
        sg.setParameter(new ContentPaneNode(this, mainWindow, sg, sg));
        return sg;
    }

    @Override
    public String getDescription() {
        return Bounds2.text("");
    }

    public final ToolPalette palette;

    public final MainWindow mainWindow;
}
