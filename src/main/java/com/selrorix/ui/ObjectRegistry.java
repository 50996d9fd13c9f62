/*
 * Keeps a weakly held set of Configurable objects, using the WeakHashMap's keys as the set, so an
 * entry disappears once nothing else references its object. findById scans the entries one by one,
 * comparing the Long held in each shared property.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.WeakHashMap;

import ru.telledor.binding.XmlBinder;

public final class ObjectRegistry extends XmlBinder
{
    public Configurable findById(long id)
    {
        Iterator iterator = this.entries.keySet().iterator();

        Configurable configurable;
        do {

            // Returns null when no entry matches, including when the registry is empty.
            if (!iterator.hasNext())
                return null;

            configurable = (Configurable) iterator.next();
        }
        while(((Long) configurable.getSharedProperty().get()).longValue() != id);

        return configurable;
    }

    public WeakHashMap entries = new WeakHashMap();

    @Override
    public String getTagName()  {
        return null;
    }

    public void remove(Configurable configurable) {
        this.entries.remove(configurable);
    }

    public void register(Configurable configurable) {
        // The value is only a placeholder; what matters is that the key is present.
        this.entries.put(configurable, new Object());
    }
}
