/*
 * Five note play modes, from DEFAULT to LEGATO_GLIDE, in this order.
 */
package com.selrorix.ui;

public enum PlayMode {
    DEFAULT,
    POLY,
    LEGATO,
    GLIDE,
    LEGATO_GLIDE
}
