/*
 * Maps a value from the range 1 to 10 onto 0 to 127 through MathUtils.mapRange with a final
 * argument of 2, layered over a shared property.
 */
package ru.dalravik;

import com.selrorix.ui.MappedProperty;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.SharedProperty;

final class VelocityScaler extends MappedProperty {
    final Owner owner;

    @Override
    public Number map(Number value) {
        value = MathUtils.mapRange(1.0F, 10.0F, 0.0F, 127.0F, value.floatValue(), 2.0F);
        return value;
    }

    VelocityScaler(Owner owner, SharedProperty sharedProperty) {
        super(sharedProperty);
        this.owner = owner;
    }
}
