/*
 * Ten values in declared order, NONE first; ordinal() follows this order.
 */
package com.selrorix.ui;

public enum Mode {
    NONE,
    SINGLE,
    DOUBLE,
    LEAD,
    PAD,
    BASS,
    ARP,
    CHORD,
    FX,
    PERC
}
