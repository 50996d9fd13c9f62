/*
 * Task that makes the first selected clip the only open item of the owner window.
 */
package com.selrorix.ui;

public final class ShowClipPropertiesAction extends RunnableTask {
    public final ClipEditMouseHandler handler;

    public ShowClipPropertiesAction(final ClipEditMouseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() throws Exception {
        // Needs a non-empty selection; only the first entry is used, even when more items are
        // selected.
        final ItemBase clip = (ItemBase) this.handler.attacher.state.selectedItems.get(0);
        this.handler.owner.window.openItems.clear();
        this.handler.owner.window.openItems.add(clip);
    }
}
