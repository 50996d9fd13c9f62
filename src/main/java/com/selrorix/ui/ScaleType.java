/*
 * Declares one scale type constant, POWER, and nothing else.
 */
package com.selrorix.ui;

public enum ScaleType {
    POWER
}
