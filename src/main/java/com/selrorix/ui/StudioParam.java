/*
 * Enumerates two constants, PATTERN_HINT and EDITOR_HINT, in that ordinal order.
 */
package com.selrorix.ui;

public enum StudioParam {
    PATTERN_HINT,
    EDITOR_HINT
}
