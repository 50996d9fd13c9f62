/*
 * Playback implementation whose control, note, attach and detach calls do nothing; it reports null
 * state and exposes an ObjectRegistry created with the instance.
 */
package com.selrorix.ui;

/**
 * No-op Playback implementation.
 */
public final class NullEntity implements Playback {

    public ObjectRegistry registry = new ObjectRegistry();

    @Override
    public void applyControl(ParameterControl paramControl, float value, boolean isPrimary, boolean isSecondary, boolean isTertiary) {
    }

    @Override
    public void handleNote(MidiNoteEvent event, AudioNode source) {
    }

    @Override
    public DeviceInfo getState() {
        // Callers receive null here, so they must cope with a missing DeviceInfo.
        return null;
    }

    @Override
    public void attach(AudioNode node) {
    }

    @Override
    public void detach(AudioNode node) {
    }

    @Override
    public ObjectRegistry getRegistry() {
        return registry;
    }

    @Override
    public String getLabel() {
        return ParamHolder.decode("");
    }
}
