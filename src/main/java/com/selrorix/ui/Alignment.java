/*
 * Three alignment positions: start, center and end.
 */
package com.selrorix.ui;

public enum Alignment {
    START,
    CENTER,
    END
}
