/*
 * Three panel modes: first match, filtered and random.
 */
package com.selrorix.ui;

public enum PanelMode {
    FIRST_MATCH,
    FILTERED,
    RANDOM
}
