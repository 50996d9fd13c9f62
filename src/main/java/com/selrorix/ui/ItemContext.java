/*
 * Eleven context constants, with DEFAULT first.
 */
package com.selrorix.ui;

public enum ItemContext {
    DEFAULT,
    COMMON,
    DEVICE,
    DISPLAY,
    DUAL_LIST,
    EDITOR,
    EFFECT,
    MODULE,
    SETTINGS,
    TRACK,
    TREE
}
