/*
 * Flips the slot's active flag on each execution by writing the negation of its current Boolean
 * value; a null value fails on unboxing.
 */
package com.selrorix.ui;

/**
 * Toggle action.
 */
public final class ToggleAction extends RunnableTask {
    public final ButtonContextMenuHandler handler;

    @Override
    public void execute() throws Exception {
        handler.slot.activeProperty.set(!(Boolean) handler.slot.activeProperty.getValue());
    }

    public ToggleAction(final ButtonContextMenuHandler handler) {
        this.handler = handler;
    }
}
