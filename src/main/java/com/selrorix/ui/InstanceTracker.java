/*
 * Per-class instance counters, logged at debug level on each call.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Map;

// Counts the instances made of each tracked class.
public final class InstanceTracker {
    private static final Map<Class, Integer> counts = new HashMap<Class, Integer>();

    /**
     * Synchronized to guard the shared map; counts start at 1, and the log joins name and count
     * with no separator.
     */
    public static synchronized void track(Class type) {
        Integer count = counts.get(type);
        count = count == null ? 1 : count + 1;
        counts.put(type, count);
        AppLog.logDebug(type.getName() + count);
    }
}
