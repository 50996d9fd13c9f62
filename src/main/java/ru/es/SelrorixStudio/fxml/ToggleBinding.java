/*
 * Exposes whether a property currently holds one given tool as a boolean source. Reading compares
 * by identity; writing true switches the property to that tool, while writing false does nothing,
 * so the flag can be turned on but not off through it.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.CompositeSource;
import com.selrorix.ui.StudioToolBase;

import javafx.beans.property.Property;

final class ToggleBinding implements CompositeSource {
	final Property property;
	
	final StudioToolBase value;
	final MainWindow owner;
	ToggleBinding(MainWindow owner, Property property, StudioToolBase value) {
        this.owner = owner;
        this.property = property;
        this.value = value;
    }

    public void apply(Boolean aBoolean) {
        // Skips the write when the tool is already set, so no change event is raised for a
        // repeated true.
        if (aBoolean && this.property.getValue() != this.value) {
            this.property.setValue(value);
        }
    }

    @Override
    public void set(Object object) {
        this.apply((Boolean)object);
    }

	@Override
	public Boolean get() {
		return this.property.getValue() == this.value;
	}
	
}
