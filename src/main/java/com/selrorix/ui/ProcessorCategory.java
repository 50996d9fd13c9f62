/*
 * Enumerates one processor category, EFFECT, its only constant.
 */
package com.selrorix.ui;

public enum ProcessorCategory {
    EFFECT
}
