/*
 * Holds one shared float constant, 1.25, named as a curve exponent.
 */
package com.selrorix.ui;

public final class Tuning {
    public static final float CURVE_EXPONENT = 1.25f;
}
