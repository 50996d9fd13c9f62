/*
 * Listener that rewrites the holder's label text on every change it receives, converting the
 * property's current value through the StringConverter. The flag is passed to the
 * FlagChangeListener parent.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

public final class LabelTextBinding extends FlagChangeListener
{
    public final StringConverter converter;
    public final LabelHolder holder;
    public final Property      property;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue)
    {
        // The text comes from property.getValue() rather than newValue, so the label always shows
        // the bound property, whichever observable fired.
        holder.label.setText(converter.toString(property.getValue()));
    }

    public LabelTextBinding(LabelHolder holder, boolean flag, StringConverter converter, Property property)
    {
        super(flag);
        this.holder = holder;
        this.converter = converter;
        this.property = property;
    }
}
