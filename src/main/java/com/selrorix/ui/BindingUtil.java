/*
 * Helpers that keep pairs of properties in sync by putting a listener on each side, so a change on
 * either end reaches the other. linkFloat pairs an Integer property with a Float one, and bind
 * places a Transformer between a SharedProperty and a view Property. bindTransformed mirrors a
 * property that a Transformer4 derives from the source value, and toStringProperty makes a one-way
 * string copy.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;

public final class BindingUtil {
    public static void linkFloat(SharedProperty sp1, SharedProperty sp2) {
        // The float side is seeded before any listener exists, so this first copy is not echoed
        // back. sp1 must hold an Integer, or the cast throws.
        sp2.set(((Integer) sp1.getValue()).floatValue());
        sp1.addListener(new IntegerToFloatSync(sp2));
        sp2.addListener(new FloatToIntegerSync(sp1));
    }

    public static void bindParam(SharedProperty sp1, SharedProperty sp2) {
        linkFloat(sp1, sp2);
    }

    public static void bind(SharedProperty model, Property view, Transformer transformer) {
        model.addListener(new PropertySyncListener2(true, transformer, view));
        view.addListener(new ConvertingSync(transformer, model));
    }

    public static void bindTransformed(Property property, Property aggregatableProperty, Transformer4 t) {
        Property property2;
        ChangeListener pListener = new PropertySyncListener(aggregatableProperty);
        Property p = property;
        p.addListener(new BindingSwapListener(t, pListener));
        try {
            property2 = aggregatableProperty;
            // Pushes the current transformed value into the target once, at setup time. If the
            // transform or the cast fails, the error is printed and the mirror listener is still
            // attached below.
            pListener.changed(null, null, ((Property) t.transform(p.getValue())).getValue());
        } catch (Exception e2) {
            property2 = aggregatableProperty;
            e2.printStackTrace();
        }
        property2.addListener(new PropertyMirrorListener(t, p));
    }

    public static SharedProperty toStringProperty(Property src) {
        // src must hold a non-null value when this is called, because toString is called on it at
        // once.
        SharedProperty ret__ = new SharedProperty(src.getValue().toString());
        src.addListener(new StringSync(ret__));
        return ret__;
    }
}
