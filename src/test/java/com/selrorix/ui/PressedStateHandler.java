package com.selrorix.ui;

import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;


public final class PressedStateHandler {
    public PressedStateHandler(Node node) {
        final PseudoClass pseudoClass = null;
        node.addEventHandler(MouseEvent.MOUSE_PRESSED, new PseudoClassToggleHandler(this, node, pseudoClass));
        node.addEventHandler(MouseEvent.MOUSE_RELEASED, new PseudoClassResetHandler(this, node, pseudoClass));
    }
}
