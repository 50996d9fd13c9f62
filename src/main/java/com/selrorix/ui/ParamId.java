/*
 * Six parameter names whose id is the ordinal, so their order matters.
 */
package com.selrorix.ui;

public enum ParamId {
    RATE,
    PHASE,
    AMOUNT,
    OFFSET,
    RANGE,
    STEPS;

    public final int id = ordinal();
}
