/*
 * Keeps one check menu item in a group of font-size choices in step with the settings: whenever
 * the watched value changes, the item is checked only if the stored font size equals the index it
 * was built with.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.CheckMenuItem;

import ru.es.SelrorixStudio.Settings;

final class CheckItemSync extends FlagChangeListener {
	final CheckMenuItem item;
	final int index;
	final EditorBindings owner;
	CheckItemSync(EditorBindings owner, boolean flag, CheckMenuItem checkMenuItem, int i) {
		super(flag);
        this.owner = owner;
        item = checkMenuItem;
		index = i;
	}
	
	/**
	 * Both values passed in are ignored and the font size is reread from the settings singleton,
	 * so with index 2 the item is selected only while fontSize holds 2 and is unchecked for any
	 * other size.
	 */
	public void onIndexChanged(ObservableValue observableValue, Integer object, Integer object2) {
		boolean selected = (Integer) (Settings.getInstance().fontSize.get()) == index;
		item.setSelected(selected);
	}

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        this.onIndexChanged(observable, (Integer) oldValue, (Integer) newValue);
    }
}
