/*
 * Removes elements from the end until only one is left, ignoring value and index; an empty or
 * one-element list is left as it is.
 */
package com.selrorix.ui;

import java.util.List;

public final class ListTrimmer implements ItemUpdater {

    @Override
    public void update(List items, Integer value, int index) {
        for (Object list = items; ((List) list).size() > 1; list = items) {
            items.remove(items.size() - 1);
        }

    }
}
