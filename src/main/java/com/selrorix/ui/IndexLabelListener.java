/*
 * Whenever a change is reported, puts the string that the property's current integer selects from
 * the labels array into a label's caption.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;

public final class IndexLabelListener extends FlagChangeListener {
    public final String[] labels;
    public final Property property;
    public final LabelHolder label;

    public IndexLabelListener(LabelHolder label2, boolean fire, String[] labels2, Property property2) {
        // The fire flag is handled by FlagChangeListener.
        super(fire);
        this.label = label2;
        this.labels = labels2;
        this.property = property2;
    }

    public void updateLabel(ObservableValue observableValue, Integer integer, Integer integer2) {
        // The index is read from the property rather than from the change arguments, and it must
        // lie within the labels array.
        this.label.caption.setText("" + this.labels[((Integer) this.property.getValue()).intValue()]);
    }

    @Override
    public void changed(ObservableValue observableValue, Object o, Object o2) {
        updateLabel(observableValue, (Integer) o, (Integer) o2);
    }
}
