/*
 * Builds an XML element for the current track's grid. It adds one child per latest entry from the
 * tool panel, an attribute holding the playlist limit, and an attribute listing the degrees of
 * modifier notes in the playlist. loadFromElement does nothing, so this serializer only writes.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javolution.util.FastTable;

import org.jdom2.Element;

public final class ElementSerializer2 implements XmlSerializable2 {
    public final ProjectOwner owner;

    @Override
    public Element createElement(final String root) {
        final AudioTrack projectTrack     = owner.window.currentTrack().grid;
        ToolPanel wd       = projectTrack.toolPanel;
        Element         track        = new Element(Callback2.key(""));
        // Each entry writes itself as a child element, passing false as the flag.
        Iterator<MidiCommand> iterator   = wd.latestEntries().iterator();
        while (iterator.hasNext()) {
            MidiCommand s = iterator.next();
            track.addContent(s.toElement(Genome.key(""), false));
        }
        // The limit becomes text by being appended to an empty builder.
        track.setAttribute(Callback2.key(""),
                           (new StringBuilder()).insert(0, "").append(projectTrack.session.getPlaylist().getLimit())
                                   .toString());
        // Degrees are collected in playlist order, keeping only notes whose kind is MODIFIER.
        // Repeated degrees are kept.
        FastTable<Integer> modifiers = new FastTable<>();
        Iterator<ScaleNote>                 mIter     = projectTrack.session.getPlaylist().items.iterator();

        while (mIter.hasNext()) {
            ScaleNote chord = mIter.next();
            if (chord.getKind() == NoteKind.MODIFIER) {
                modifiers.add(chord.getDegree());
            }
        }

        // The collected degrees are joined with the separator into one attribute value. For
        // example, degrees 2 and 5 become 2, then the separator, then 5.
        track.setAttribute(Genome.key(""),
                           (new StringBuilder()).insert(0, "")
                                   .append(CollectionUtils.joinWithSeparator(modifiers, Callback2.key("")))
                                   .toString());
        return track;
    }

    @Override
    public String xmlName() {
        return Genome.key("");
    }

    @Override
    public void loadFromElement(final Element element) {
    }

    public ElementSerializer2(final ProjectOwner owner) {
        this.owner = owner;
    }
}
