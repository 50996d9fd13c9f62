/*
 * Six platform constants, from UNKNOWN to SPECIAL, in ordinal order.
 */
package com.selrorix.ui;

public enum Platform2 {
    UNKNOWN,
    PRIMARY,
    WINDOWS,
    MAC,
    LINUX,
    SPECIAL
}
