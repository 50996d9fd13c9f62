/*
 * Device model whose build step always returns null, so no module is created for a playback
 * session.
 */
package com.selrorix.ui;

public final class EmptyPanelFactory extends DeviceModel {

    public final AudioDemoApp app;

    public EmptyPanelFactory(AudioDemoApp app, ClipKind t, String id, String cat) {
        super(t, id, cat);
        this.app = app;
    }

    @Override
    public ViewableModule build(Playback session) {
        return null;
    }
}
