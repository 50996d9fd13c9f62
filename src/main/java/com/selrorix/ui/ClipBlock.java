package com.selrorix.ui;

import org.jdom2.Element;

public final class ClipBlock extends ItemBase {
	public final SequencerTrack owner;
	public ItemGroup group;

	public ClipBlock(SequencerTrack owner, ItemGroup group) {
		this.owner = owner;
		this.group = group;
	}

	public ClipBlock(SequencerTrack owner, Element element) {
		this.owner = owner;
	}
}
