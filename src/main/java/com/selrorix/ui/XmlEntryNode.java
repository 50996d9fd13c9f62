/*
 * XML item list over the given tracks that also keeps a reference to its mixer; loading only does
 * what the base class does.
 */
package com.selrorix.ui;

import java.util.Collection;

import org.jdom2.Element;

public final class XmlEntryNode extends XmlItemList {
	public final TrackMixer mixer;

	@Override
	public void loadFromElement(Element xml) {
		super.loadFromElement(xml);
	}

	public XmlEntryNode(TrackMixer mixer, Collection tracks, String name, String title, FunctionBase currentTrack) {
		super(tracks, name, title, currentTrack);
		this.mixer = mixer;
	}
}
