/*
 * A task that calls release, passing the owner's window, on the ItemListNode held by the tree's
 * selected item.
 */
package com.selrorix.ui;

import javafx.scene.control.TreeItem;

public final class TreeItemEditAction extends RunnableTask {
    public final TreeEditState state;

    public TreeItemEditAction(TreeEditState state) {
        this.state = state;
    }

    /**
     * A selection must exist and its value must be an ItemListNode; otherwise the call throws and
     * the exception leaves execute.
     */
    @Override
    public void execute() throws Exception {
        ((ItemListNode) ((TreeItem) state.tree.getSelectionModel().getSelectedItem()).getValue())
                .release(state.owner.window);
    }
}
