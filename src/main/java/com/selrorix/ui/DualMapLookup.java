/*
 * Resolves values in two steps through two maps. create maps a reference to an EntryKey through
 * keyMap, and apply maps that key to its value through valueMap. A key missing from either map
 * yields null.
 */
package com.selrorix.ui;

import java.util.Map;

public final class DualMapLookup implements Transformer {

    public final Map valueMap;

    public final Map keyMap;

    @Override
    public EntryKey create(Object ref){
        return (EntryKey) keyMap.get(ref);
    }

    @Override
    public Object apply(Object key){
        // The argument must be an EntryKey, usually one returned by create; any other type makes
        // the cast throw ClassCastException.
        return lookupValue((EntryKey) key);
    }

    public Object lookupValue(EntryKey key){
        return valueMap.get(key);
    }

    public DualMapLookup(Map keyMap, Map valueMap){
        this.keyMap = keyMap;
        this.valueMap = valueMap;
    }

}
