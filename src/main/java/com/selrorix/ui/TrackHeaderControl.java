/*
 * Moving and duplicating go through the item group's project; renaming asks the header's project
 * dialogs for text.
 */
package com.selrorix.ui;

// The keyboard and menu actions of one track header: move, duplicate and rename its track.
public final class TrackHeaderControl extends FocusableControl {
    public final TrackHeader header;
    public final ItemGroup track;

    public TrackHeaderControl(TrackHeader header, ItemGroup track) {
        this.header = header;
        this.track = track;
    }

    public void moveUp() {
        this.track.project.moveItem(this.track, true);
    }

    public void moveDown() {
        this.track.project.moveItem(this.track, false);
    }

    @Override
    public void duplicate() {
        this.track.project.createItem(this.track);
    }

    @Override
    public void rename() {
        // The current name fills the prompt. A null result leaves the title unchanged; any other
        // string, empty included, becomes the new title.
        String name = this.header.project.dialogs.promptText(DialogLauncher.text(""), PatternRegistry.text(""), this.track.getName());
        if (name != null) {
            this.track.setTitle(name);
        }
    }
}
