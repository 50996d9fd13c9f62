/*
 * Function that turns a saved XML element into a device panel holder on the track, built by the
 * window's presets with ClipKind.INPUT.
 */
package com.selrorix.ui;

import org.jdom2.Element;

// Rebuilds the devices of the slots in front of the instrument.
public final class InputSlotFactory extends FunctionBase<Element,DeviceMiniPanelHolder>
{
    public final AudioTrack track;
    public final SequencerTrack sequencer;

    public InputSlotFactory(AudioTrack track, SequencerTrack sequencer)
    {
        this.track = track;
        this.sequencer = sequencer;
    }

    @Override
    public DeviceMiniPanelHolder apply(Element... elements)
    {
        // Only elements[0] is read.
        return sequencer.window.presets.createPanel(elements[0], track, ClipKind.INPUT);
    }
}
