/*
 * Presents a tool property as an on/off flag for one tool: get is true only while the property
 * holds that very tool object, set(true) selects the tool, and set(false) is ignored, leaving
 * deselection to choosing another tool.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.CompositeSource;
import com.selrorix.ui.StudioToolBase;

import javafx.beans.property.Property;

final class ToggleSelection implements CompositeSource {

	final Property property;
	final StudioToolBase tool;
	final MainWindow owner;
	
	ToggleSelection(MainWindow owner, Property property, StudioToolBase tool) {
        this.owner = owner;
        this.property = property;
        this.tool = tool;
    }

    public void apply(Boolean aBoolean) {
        // Unboxing means a null Boolean would throw here before the identity check runs.
        if (aBoolean && this.property.getValue() != this.tool) {
            this.property.setValue(tool);
        }
    }

    @Override
    public void set(Object object) {
        this.apply((Boolean)object);
    }

	@Override
	public Boolean get() {
		return this.property.getValue() == this.tool;
	}
	
}
