/*
 * Holds a single final reference to the ButtonContextMenuHandler passed in at construction.
 */
package com.selrorix.ui;

public final class SelectionOwner {
    public final ButtonContextMenuHandler host;

    public SelectionOwner(ButtonContextMenuHandler host) {
        this.host = host;
    }
}
