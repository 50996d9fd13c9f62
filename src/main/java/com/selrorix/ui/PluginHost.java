/*
 * Implements Playback around a new ObjectRegistry, which getRegistry returns. handleNote, attach,
 * detach and applyControl have empty bodies, getState returns null and getLabel returns a fixed
 * MapUtils text. The AudioDemoApp is only stored.
 */
package com.selrorix.ui;

public final class PluginHost
implements Playback {
    public ObjectRegistry store;
    public final AudioDemoApp app;

    public PluginHost(AudioDemoApp audioDemoApp) {
        this.app = audioDemoApp;
        this.store = new ObjectRegistry();
    }

    @Override
    public void handleNote(MidiNoteEvent midiNoteEvent, AudioNode audioNode) {
    }

    @Override
    public void attach(AudioNode audioNode) {
    }

    @Override
    public ObjectRegistry getRegistry() {
        return this.store;
    }

    @Override
    public DeviceInfo getState() {
        return null;
    }

    @Override
    public void detach(AudioNode audioNode) {
    }

    @Override
    public void applyControl(ParameterControl parameterControl, float value, boolean bl, boolean bl2, boolean bl3) {
    }

    @Override
    public String getLabel() {
        return MapUtils.text("");
    }
}
