/*
 * Maps one float to another; as a single-method interface it accepts lambdas.
 */
package com.selrorix.ui;

public interface Curve {
    float apply(float value);
}
