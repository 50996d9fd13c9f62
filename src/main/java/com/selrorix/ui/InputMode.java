/*
 * Six input modes, SELECT through DETACH, in declaration order.
 */
package com.selrorix.ui;

public enum InputMode {
    SELECT,
    DRAW,
    ERASE,
    MOVE,
    ATTACH,
    DETACH
}
