/*
 * A device whose playback hooks (notes, MIDI, ticks, stop, shutdown, refresh) have empty bodies,
 * and which reports no children, no view and no settings. It holds one optional AbstractParameter,
 * which several accessors return under other names. reset commits that parameter before the base
 * reset, and dispose goes through reset. Parameter values are routed by key through findControl
 * and setControlValue.
 */
package com.selrorix.ui;

import java.util.Collection;

import javax.sound.midi.MidiEvent;

import javafx.scene.Node;
import javafx.scene.paint.Color;

public class ViewableModule extends AbstractDevice {
    private AbstractParameter parameter=null;
    public SharedProperty bypassed = new SharedProperty(false);

    public ItemContext getContext() {
        return ItemContext.MODULE;
    }           

    public Color getColor() {
        return Color.web(ModuleColors.decode((Object) ""));
    }

    public Collection getChildren() {
        // Returns null, not an empty collection, so callers must check.
        return null;
    }

    public Node getView() {
        return null;
    }

    public boolean hasSettings() {
        return false;
    }

    public AbstractParameter getParameter() {
        return parameter;
    }

    public ViewableModule(DeviceModel o, Playback parent) {
        super(o, parent);
    }

    public void setParameter(AbstractParameter nameProperty2) {
        parameter=nameProperty2;
    }

    public void setContent(AbstractParameter content) {
        setParameter(content);
    }

    public void sendNote(MidiNoteEvent event) {
    }

    public void sendMidi(MidiEvent event) {
    }

    public void tick(int tick, long time) {
    }

    public void stop() {
    }

    public void stopAll(long time) {
    }

    public void shutdown() {
    }

    public void refresh() {
    }

    public void dispose() {
        reset();
    }

    @Override
    public String getTagName() {
        return getModel().getTagName();
    }

    public DeviceModel getDescriptor() {
        return getModel();
    }

    public AudioTrack getTrack() {
        // Throws ClassCastException if getDevice is not an AudioTrack.
        return (AudioTrack) getDevice();
    }

    public AbstractParameter getPlayer() {
        return getParameter();
    }

    // Sets this device's own control for the given key, if it has one.
    public void applyParam(MidiPatchMessage key, float value) {
        // A key with no matching control is ignored without error.
        ParameterControl control = findControl(key);
        if (control != null) {
            setControlValue(control, value);
        }
    }

    public void applyParameter(ParameterControl control, float value) {
        applyParam(control.key, value);
    }

    @Override
    public void reset() {
        // A null parameter is skipped; otherwise it is committed before the base reset runs.
        if(getParameter()!=null)
            getParameter().commit();
        super.reset();
    }
}
