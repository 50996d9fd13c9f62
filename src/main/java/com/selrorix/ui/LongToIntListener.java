/*
 * Forwards each new Long value of an observed property to an integer property.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class LongToIntListener extends FlagChangeListener {
    public final IntegerValueProperty target;

    public LongToIntListener(IntegerValueProperty target2, boolean fire) {
        super(fire);
        this.target = target2;
    }

    @Override
    public void changed(ObservableValue observableValue, Object o, Object o2) {
        update(observableValue, (Long) o, (Long) o2);
    }

    public void update(ObservableValue observableValue, Long number, Long number2) {
        // intValue keeps only the low 32 bits, so values outside the int range wrap; for example,
        // 2^32+5 becomes 5.
        this.target.set(number2.intValue());
    }
}
