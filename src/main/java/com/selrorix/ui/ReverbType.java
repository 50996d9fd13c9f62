/*
 * Six reverb type constants, SMALL through LONG, in declaration order.
 */
package com.selrorix.ui;

public enum ReverbType {
    SMALL,
    MEDIUM,
    ALT,
    DOUBLED,
    SPARSE,
    LONG
}
