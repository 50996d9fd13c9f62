/*
 * Two control-voltage modes, NORMAL and MODULATED.
 */
package com.selrorix.ui;

public enum CvMode {
    NORMAL,
    MODULATED
}
