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
        return null;
    }

    public Node getView() {
        return null;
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

    public void shutdown() {
    }

    public void refresh() {
    }

    @Override
    public void reset() {
        if(getParameter()!=null)
            getParameter().commit();
        super.reset();
    }
}
