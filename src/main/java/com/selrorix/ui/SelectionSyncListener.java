/*
 * Keeps a choice box in step with an observed value: on each change it selects the new value
 * unless the box already holds that same instance, since the comparison is by reference.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.ChoiceBox;

public final class SelectionSyncListener extends FlagChangeListener
{
	public final ChoiceBox choiceBox;

	public SelectionSyncListener(ChoiceBox owner, boolean init)
	{
		super(init);
		choiceBox = owner;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue)
	{
		if (choiceBox.getSelectionModel().getSelectedItem() != newValue)
		{
			choiceBox.getSelectionModel().select(newValue);
		}
	}
}
