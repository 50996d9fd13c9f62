/*
 * Three distribution types: DEFAULT, OCTAVE and SCALE.
 */
package com.selrorix.ui;

public enum DistributionType {
    DEFAULT,
    OCTAVE,
    SCALE
}
