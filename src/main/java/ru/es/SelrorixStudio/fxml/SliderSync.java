/*
 * Copies a float value into a slider whenever the watched value changes.
 */
package ru.es.SelrorixStudio.fxml;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Slider;

final class SliderSync implements ChangeListener {
	final Slider slider;
	final EditorBindings owner;
	SliderSync(EditorBindings owner, Slider slider) {
        this.owner = owner;
        this.slider = slider;
    }

	public void onValueChanged(ObservableValue observableValue, Float object, Float object2) {
		// The new float is compared with the slider value as a double and written only on a
		// difference, so an equal value produces no property write and no slider change event.
		if (object2.floatValue() != slider.valueProperty().getValue().doubleValue())
			slider.valueProperty().set(object2.floatValue());
		
	}


	@Override
	public void changed(ObservableValue observableValue, Object object, Object object2) {
		onValueChanged(observableValue, (Float) object, (Float) object2);
	}

}
