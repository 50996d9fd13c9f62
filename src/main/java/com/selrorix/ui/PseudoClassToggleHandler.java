/*
 * Mouse handler that switches the given pseudo-class on for its node so CSS can restyle it; this
 * handler only ever sets the state to true.
 */
package com.selrorix.ui;

import javafx.css.PseudoClass;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class PseudoClassToggleHandler implements EventHandler {
    public final PseudoClass pseudoClass;
    public final PressedStateHandler owner;
    public final Node node;

    @Override
    public void handle(final Event event) {
        // Each event is cast to MouseEvent, so the handler must be registered only for mouse
        // events.
        this.setPressed((MouseEvent)(Object)event);
    }

    public PseudoClassToggleHandler(final PressedStateHandler owner, final Node n, final PseudoClass pseudoClass) {
        this.owner = owner;
        this.node = n;
        this.pseudoClass = pseudoClass;
    }

    public void setPressed(final MouseEvent event) {
        this.node.pseudoClassStateChanged(this.pseudoClass, true);
    }
}
