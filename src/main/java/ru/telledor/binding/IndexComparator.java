/*
 * Orders XmlSerializable2 items in ascending order of getVersion.
 */
package ru.telledor.binding;

import java.util.Comparator;

final class IndexComparator implements Comparator {

    final XmlBinder binder;

    IndexComparator(XmlBinder binder) {
        this.binder = binder;
    }

    public int compareItems(com.selrorix.ui.XmlSerializable2 a, com.selrorix.ui.XmlSerializable2 b) {
        // Negative when a has the lower version, zero when they are equal, positive otherwise.
        return a.getVersion() - b.getVersion();
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be XmlSerializable2, or the casts throw ClassCastException.
        return compareItems((com.selrorix.ui.XmlSerializable2) a, (com.selrorix.ui.XmlSerializable2) b);
    }
}
