/*
 * A zone keeps its threshold, byChannel flag and entry list as properties; threshold and byChannel
 * are parameters of this binder. Note events go to every entry with the current sequencer track,
 * while MIDI commands go straight to the track.
 */
package com.selrorix.ui;

import java.util.List;

import org.jdom2.Element;

import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

// One key zone of a MIDI router: the notes from its threshold up go to the enabled toolbar entries.
public final class ChannelTarget extends XmlBinder {
    public final ToolbarModel toolbar;
    /**
     * Lowest note of the zone, handed to each entry as ticks.
     */
    public final SharedProperty<Integer> threshold;
    public final SharedProperty<Boolean> byChannel;
    public final SharedProperty<List> enabled;

    public ChannelTarget(ToolbarModel toolbar, int threshold, boolean byChannel) {
        this.toolbar = toolbar;
        this.threshold = new ParameterProperty(this, threshold, Labels.text(""));
        this.byChannel = new ParameterProperty(this, byChannel, Labels.text(""));
        // Starts out holding the toolbar's toolbarItems list.
        this.enabled = new SharedProperty<>(toolbar.toolbarItems);
    }

    public ChannelTarget(ToolbarModel toolbar, Element element) {
        // Starts from 0 and false, then readXml puts in the stored values.
        this(toolbar, 0, false);
        readXml(element);
    }

    @Override
    public String getTagName() {
        return Labels.text("");
    }

    /**
     * The track is fetched on each event; with none, the event is dropped.
     */
    public void accept(int channel, MidiNoteEvent event) {
        SequencerTrack track = toolbar.app.getSequencerTrack();
        if (track == null) {
            return;
        }
        // Entries are called in list order, all with the same threshold and flag.
        for (Object entry : enabled.get()) {
            ((BaseEntry) entry).apply(channel, event, threshold.get(), track, byChannel.get());
        }
    }

    /**
     * Commands skip the entries and go to the current track, or are dropped when there is none.
     */
    public void accept(MidiCommand command) {
        SequencerTrack track = toolbar.app.getSequencerTrack();
        if (track != null) {
            track.applyCommand(command);
        }
    }
}
