/*
 * Maps any string key to a new empty HashSet, so each call returns a separate set.
 */
package com.selrorix.ui;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

public final class StringToSetFunction implements Function {

    public final LimitedSetMap map;

    public Set convert(String key) {
        return new HashSet();
    }

    /**
     * A non-String input throws ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        return this.convert((String) value);
    }

    public StringToSetFunction(LimitedSetMap map) {
        this.map = map;
    }
}
