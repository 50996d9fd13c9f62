/*
 * Opens a context menu for a sequencer track just below its strip when the strip gets a right
 * click that did not move since the press.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class SecondaryClickHandler implements EventHandler {
    public final SequencerTrack item;

    public final TrackStrip strip;

    public void onSecondaryClick(MouseEvent event) {
        // Clicks with other buttons, and right-button presses that moved before release, are
        // ignored.
        if (event.getButton() != MouseButton.SECONDARY || !event.isStillSincePress())
            return;
        // An event already consumed elsewhere opens no menu; consuming it here keeps later
        // handlers from reacting to the same click.
        if(!event.isConsumed()) {
            ViewUtils.showMenuBelow(strip, MenuBuilder2.createContextMenu(item));
            event.consume();
        }
    }

    @Override
    public void handle(Event event) {
        // The raw handler casts to MouseEvent, so it must only be registered for mouse events.
        onSecondaryClick((MouseEvent)event);
    }

    public SecondaryClickHandler(TrackStrip stripNode, SequencerTrack track) {
        this.strip = stripNode;
        this.item = track;
    }
}
