/*
 * Six layout modes; ordinal() follows the declared order, with STANDARD at 0.
 */
package com.selrorix.ui;

public enum LayoutMode {
    STANDARD,
    MIRRORED,
    TRIMMED,
    LINKED,
    RANDOM,
    FIXED
}
