package com.selrorix.ui;

/** Interface for something that can play notes for a node. */
public interface Playback
{
    void            attach         (AudioNode node);
    void            applyControl   (ParameterControl type, float value, boolean updateDiff, boolean addListener, boolean updateUI);
    void            handleNote     (MidiNoteEvent event, AudioNode node);
    String          getLabel       ();
    void            detach         (AudioNode node);
    DeviceInfo getState       ();
    ObjectRegistry  getRegistry    ();    
}
