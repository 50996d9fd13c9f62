/*
 * Holds a ParameterControl in a private field that only the static getOwner reads back.
 */
package com.selrorix.ui;

public final class ParameterTarget {
    private final ParameterControl owner;

    public ParameterTarget(ParameterControl owner) {
        this.owner = owner;
    }

    public static ParameterControl getOwner(ParameterTarget target) {
        return target.owner;
    }
}
