/*
 * Rebuilds a VBox from the mixer's tracks. It clears the box, adds each track view's root in
 * order, then appends a new styled box holding the add-track button as the last child.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.scene.layout.VBox;

public final class ListRefresher extends RunnableTask {

    public ListRefresher(TrackMixer a, VBox vbox) {
        owner = a;
        container = vbox;
    }

    @Override
    public void execute() throws Exception {
        container.getChildren().clear();
        Iterator iterator = owner.tracks.iterator();
        // Roots are added until the iterator runs out, then the button box is added once and the
        // loop breaks; with no tracks, the container holds only that box.
        do {
            if (iterator.hasNext()) {
                ProjectItemView bt = (ProjectItemView) iterator.next();
                container.getChildren().add(((ProjectItemView) (bt)).root);
                continue;
            }
            VBox vbox = new VBox();
            vbox.setStyle(DateTimeUtils.text((Object) ""));
            vbox.getChildren().add(owner.addTrackButton);
            container.getChildren().add(vbox);
            break;
        } while (true);
    }

    public final TrackMixer owner;

    public final VBox container;
}
