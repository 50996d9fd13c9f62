package com.selrorix.ui;

import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

// Test copy: the main class with only PseudoClass.getPseudoClass(""), which refuses an empty name, replaced by no pseudo-class
public final class PressedStateHandler {
    /**
     * A press turns the pseudo-class on and a release resets it; both handlers share the same
     * pseudo-class, here none.
     */
    public PressedStateHandler(Node node) {
        final PseudoClass pseudoClass = null;
        node.addEventHandler(MouseEvent.MOUSE_PRESSED, new PseudoClassToggleHandler(this, node, pseudoClass));
        node.addEventHandler(MouseEvent.MOUSE_RELEASED, new PseudoClassResetHandler(this, node, pseudoClass));
    }
}
