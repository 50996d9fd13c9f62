/*
 * Shows tab labels in a left column and their content nodes in a centre column; each content node
 * starts hidden and unmanaged. Each tab gets its own boolean SharedProperty, which drives a
 * pseudo-class on its label. Clicking a label goes through ActionHandler2, and the first tab added
 * is run at once.
 */
package com.selrorix.ui;

import java.util.LinkedList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public final class SidebarTabPane extends BorderPane {
	public List tabs = new LinkedList();

	public VBox tabBox;
	public VBox contentBox;

	public SharedProperty selected = new SharedProperty(null);

	public SidebarTabPane() {
		tabBox = new VBox();
		tabBox.getStyleClass().addAll(ChordVoicingGenerator.decode(""));
		contentBox = new VBox();
		contentBox.getStyleClass().addAll(DragScroller.decode(""));
		setLeft(tabBox);
		setCenter(contentBox);
		selected.addListener(new VisibilityToggleListener(this, true));
	}

	public PendingAction addTab(String name, Node content) {
		SharedProperty isSelected = new SharedProperty(false);
		PendingAction tab = new PendingAction(this, name, content, isSelected);
		tabs.add(tab);
		// Making hidden content unmanaged takes it out of layout, so it uses no space.
		tab.node.setVisible(false);
		tab.node.setManaged(false);
		contentBox.getChildren().add(tab.node);
		Label label = new Label(name);
		new PseudoClassBinder(label, isSelected);
		tabBox.getChildren().add(label);
		label.getStyleClass().add(ChordVoicingGenerator.decode(""));
		label.addEventHandler(MouseEvent.MOUSE_CLICKED, new ActionHandler2(this, tab));
		if (tabs.size() == 1) tab.run();
		return tab;
	}
}
