/*
 * Entry for a TabbedPane with text, a graphic, an enabled flag and a label slot. select stores
 * this entry in the pane's expanded property.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.control.Label;

public final class TreeEntry
{
    public SharedProperty enabled;
    public final TabbedPane tree;
    public String          text;
    public Node            graphic;
    /**
     * The constructor does not set label, so it stays null until it is assigned.
     */
    public Label           label;

    public TreeEntry(TabbedPane tree, String text, Node graphic, SharedProperty enabled)
    {
        this.tree = tree;
        this.text = text;
        this.graphic = graphic;
        this.enabled = enabled;
    }

    public void select()
    {
        tree.expanded.set(this);
    }
}
