/*
 * An enum with a single value, DEFAULT, whose ordinal is 0.
 */
package com.selrorix.ui;

public enum LayoutFlags {
    DEFAULT
}
