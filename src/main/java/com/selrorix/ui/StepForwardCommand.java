/*
 * Task that moves every selected clip later by one grid step.
 */
package com.selrorix.ui;

public final class StepForwardCommand extends RunnableTask {
    public final ClipEditMouseHandler handler;

    public StepForwardCommand(final ClipEditMouseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() throws Exception {
        final long step = SelectionController.getGridSize();
        for (final Object item : this.handler.attacher.state.selectedItems) {
            final ItemBase clip = (ItemBase) item;
            // The sum is cast to int, so a start of 960 with a grid of 48 becomes 1008, and sums
            // beyond the int range wrap.
            clip.start.set((int) (((Number) clip.start.get()).longValue() + step));
        }
    }
}
