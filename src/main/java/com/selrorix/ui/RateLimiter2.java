/*
 * Lets an action through at most once per interval for each key, keeping the last accepted time of
 * every key in a map.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Map;

public final class RateLimiter2 {

    public Map timestamps = new HashMap();

    public long interval;

    public RateLimiter2(long millis) {
        interval = millis;
    }

    /**
     * Synchronized, so the check and the update are atomic; an unseen key counts as last used at
     * time 0 and passes. Rejected calls leave the stored time unchanged.
     */
    public synchronized boolean tryAcquire(String key) {
        long last = (Long) timestamps.getOrDefault(key, 0L);

        if (System.currentTimeMillis() - last < interval) {
            return false;
        }

        timestamps.put(key, System.currentTimeMillis());

        return true;
    }
}
