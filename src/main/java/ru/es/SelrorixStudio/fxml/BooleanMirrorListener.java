/*
 * Copies a Boolean observable's new value into a target property, writing only when the two differ
 * so an already-matching property is left untouched.
 */
package ru.es.SelrorixStudio.fxml;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class BooleanMirrorListener implements ChangeListener<Boolean> {
    final EditorBindings owner;

    final Property<Boolean> property;

    BooleanMirrorListener(EditorBindings owner, Property<Boolean> property) {
        this.owner = owner;
        this.property = property;
    }

    public void sync(ObservableValue<? extends Boolean> observableValue, Boolean aBoolean, Boolean t1) {
        // Both the new value and the property's current value must be non-null, because each is
        // unboxed in these tests.
        if(t1 && !property.getValue()) {
            property.setValue(true);
            return;
        }

        if(!t1 && property.getValue()) {
            property.setValue(false);
        }
    }

    public void changed(ObservableValue<? extends Boolean> observableValue, Boolean aBoolean, Boolean t1) {
        sync(observableValue, aBoolean, t1);
    }
}
