package com.selrorix.ui;

import java.util.Comparator;

public final class DescendingOrderComparator implements Comparator {
    @Override
    public int compare(final Object a, final Object b) {
        return compareVoices((com.selrorix.ui.Voice)a, (com.selrorix.ui.Voice)b);
    }

    /**
     * Orders voices by descending start time.
     *
     * @param a First item.
     * @param b Second item.
     * @return Comparison result.
     */
    public int compareVoices(final Voice a, final Voice b) {
        return (int)(b.startTime - a.startTime);
    }
}
