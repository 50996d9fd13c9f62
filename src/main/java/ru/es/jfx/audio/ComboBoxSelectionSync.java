/*
 * Change listener that copies each new value into the combo box's selection, selecting it only
 * when it is a different object from the item already selected.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.ComboBox;

final class ComboBoxSelectionSync extends FlagChangeListener
{
	final ComboBox comboBox;

	@Override
	public void changed(ObservableValue aValue, Object aOldValue, Object aNewValue)
	{
		if(comboBox.getSelectionModel().getSelectedItem() != aNewValue)
		{
			comboBox.getSelectionModel().select(aNewValue);
		}
	}
	ComboBoxSelectionSync(boolean init, ComboBox owner)
	{
		super(init);
		comboBox = owner;
	}

}
