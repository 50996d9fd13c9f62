/*
 * Base for undoable commands bound to a segment store; subclasses supply creation, undo and redo.
 */
package com.selrorix.ui;

public abstract class CommandBase {
    public final SegmentStore owner;

    public CommandBase(SegmentStore owner) {
        this.owner = owner;
    }

    public abstract void createElement();

    public abstract void undo();

    public abstract void redo();
}
