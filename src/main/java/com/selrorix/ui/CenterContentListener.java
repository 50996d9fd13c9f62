/*
 * Swaps what the tabbed pane's content pane shows when the selected tree entry changes: the old
 * entry's graphic is removed and its enabled flag is cleared, then the new entry's graphic becomes
 * the center and its flag is set.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class CenterContentListener extends FlagChangeListener {
	public final TabbedPane tabbedPane;

	public CenterContentListener(TabbedPane tabbedPane, boolean bidirectional) {
		super(bidirectional);
		this.tabbedPane = tabbedPane;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue,
			Object newValue) {
		swapContent(observable, (TreeEntry) oldValue, (TreeEntry) newValue);
	}

	public void swapContent(ObservableValue observable, TreeEntry oldValue,
			TreeEntry newValue) {
		// A null on either side means no entry was, or is, selected, and that side is skipped.
		if (oldValue != null) {
			tabbedPane.contentPane.getChildren().remove(oldValue.graphic);
			oldValue.enabled.set(false);
		}
		if (newValue != null) {
			tabbedPane.contentPane.setCenter(newValue.graphic);
			newValue.enabled.set(true);
		}
	}

}
