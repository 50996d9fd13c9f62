/*
 * A raw ArrayList with a getter that returns null for an out-of-range index instead of throwing.
 */
package com.selrorix.ui;

import java.util.ArrayList;

public final class ObjectList extends ArrayList {
    public ObjectList(int capacity) {
        super(capacity);
    }

    public Object getOrNull(int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }
}
