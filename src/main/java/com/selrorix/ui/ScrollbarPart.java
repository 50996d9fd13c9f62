package com.selrorix.ui;

/**
 * OK is the single constant declared.
 */
public enum ScrollbarPart {
    OK
}
