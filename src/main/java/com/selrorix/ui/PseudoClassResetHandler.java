/*
 * Mouse handler that turns a given CSS pseudo-class off on one node, so stylesheet rules keyed to
 * that pseudo-class stop applying.
 */
package com.selrorix.ui;

import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class PseudoClassResetHandler implements EventHandler<MouseEvent> {
	public final PressedStateHandler owner;
	public final Node node;
	public final PseudoClass pseudoClass;
	public PseudoClassResetHandler(PressedStateHandler owner, Node node,
			PseudoClass pseudoClass) {
		super();
		this.owner = owner;
		this.node = node;
		this.pseudoClass = pseudoClass;
	}

	@Override
	public void handle(MouseEvent event) {
		reset(event);
	}

	public void reset(MouseEvent event) {
		// Clearing a state that is already off leaves the node unchanged, so repeated events need
		// no guard.
		node.pseudoClassStateChanged(pseudoClass, false);
	}

}
