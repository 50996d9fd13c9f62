/*
 * Three style constants: plain, outlined and filled.
 */
package com.selrorix.ui;

public enum ButtonStyle {
    PLAIN,
    OUTLINED,
    FILLED
}
