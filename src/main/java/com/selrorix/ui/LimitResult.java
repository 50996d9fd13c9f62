/*
 * Six result values; ordinal() runs from ALLOWED at 0 to GLOBAL_LIMITED at 5.
 */
package com.selrorix.ui;

public enum LimitResult {
    ALLOWED,
    BYPASSED,
    CACHE_MISS,
    KEY_LIMITED,
    USER_LIMITED,
    GLOBAL_LIMITED
}
