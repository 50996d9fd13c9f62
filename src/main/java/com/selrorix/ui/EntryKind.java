/*
 * Two entry kinds, DEFAULT and INDEX, with no other state.
 */
package com.selrorix.ui;

public enum EntryKind {
    DEFAULT,
    INDEX
}
