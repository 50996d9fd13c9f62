/*
 * Boolean binding that recomputes when any given dependency is invalidated. It is true only when
 * the supplier returns Boolean.TRUE, so null or any other value gives false.
 */
package com.selrorix.ui;

import javafx.beans.Observable;
import javafx.beans.binding.BooleanBinding;

public final class ConditionBinding extends BooleanBinding {
    private final ValueSupplier condition;

    public ConditionBinding(ValueSupplier condition, Observable... dependencies) {
        this.condition = condition;
        bind(dependencies);
    }

    @Override
    protected boolean computeValue() {
        return Boolean.TRUE.equals(condition.get());
    }
}
