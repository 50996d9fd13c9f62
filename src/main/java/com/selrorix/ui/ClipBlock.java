package com.selrorix.ui;

import javafx.application.Platform;

import org.jdom2.Element;

// A pattern placed on a track: it plays the ItemGroup it names from its start for its length.
public final class ClipBlock extends ItemBase {
	public final SequencerTrack track;
	public final SharedProperty groupName = new SharedProperty("");
	public ItemGroup group;
	public ItemGroup source;
	public ItemGroup itemGroup;
	public ItemGroup owner;

	@Override
	public int getKind() {
		return 2;
	}

	public ClipBlock(SequencerTrack track, ItemGroup group) {
		this.track = track;
		this.bindSetting(this.groupName, MathUtils.decode(""));
		this.setGroup(group);
	}

	// the group is looked up once the groups of the track are loaded
	public ClipBlock(SequencerTrack track, Element element) {
		this(track, (ItemGroup) null);
		// The load runs later on the FX thread; until then group is null.
		Platform.runLater(new ElementLoadTask(this, element));
	}

	public void setGroup(ItemGroup group) {
		// All four fields always refer to the same group.
		this.group = this.source = this.itemGroup = this.owner = group;
		// A null group leaves groupName as it is, so a loaded name survives until its group is
		// found.
		if (group != null) {
			this.groupName.set(group.getName());
		}
	}

	public void load(Element element, boolean findGroup) {
		this.load(element);
		if (findGroup) {
			// The first group whose name matches wins; with no match the group stays as it was.
			for (ItemGroup member : (Iterable<ItemGroup>) this.track.parent.pageTree.items) {
				if (member.getName().equals(this.groupName.get())) {
					this.setGroup(member);
					break;
				}
			}
		}
		// refresh runs whether or not a group was found.
		this.refresh();
	}
}
