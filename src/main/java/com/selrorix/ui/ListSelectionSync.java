/*
 * Listens to a Float value and uses it as an index into a list. It writes the item at that index
 * into a shared selection property.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;

public final class ListSelectionSync
    implements ChangeListener
{

    @Override
    public void changed(ObservableValue observablevalue, Object obj, Object obj1)
    {
        update(observablevalue, (Float)obj, (Float)obj1);
    }

    public void update(ObservableValue observablevalue, Float float1, Float float2)
    {
        // The new value is truncated to an index, so 2.7 selects the item at index 2. The value
        // must be non-null and below the list size, or this throws.
        Object obj = items.get(float2.intValue());
        // The check is a reference comparison. Writing only on a real change keeps the property's
        // own listeners from firing again for the same item.
        if(selected.get() != obj)
            selected.set(obj);
    }

    public final BoundListProperty owner;
    public final ObservableList items;
    public final SharedProperty selected;

    public ListSelectionSync(BoundListProperty ctlist, ObservableList observablelist, SharedProperty graphicslabelcomposite2)
    {
        owner = ctlist;
        items = observablelist;
        selected = graphicslabelcomposite2;
    }
}
