/*
 * Builds a mini-panel holder from the first XML element through the sequencer window's presets,
 * for the stored track and with kind MIDI_EFFECT; any further elements are ignored.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementQuery extends FunctionBase<Element,DeviceMiniPanelHolder>
{
    public final AudioTrack track;
    public final SequencerTrack sequencer;

    public ElementQuery(AudioTrack track, SequencerTrack sequencer)
    {
        this.track = track;
        this.sequencer = sequencer;
    }

    @Override
    public DeviceMiniPanelHolder apply(Element... elements)
    {
        return sequencer.window.presets.createPanel(elements[0], track, ClipKind.MIDI_EFFECT);
    }
}
