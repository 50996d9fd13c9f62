/*
 * Routes editor commands in two directions: clipboard, refresh and selection-range work goes to
 * the selection controller, while actions, messages and undoable commands go through the preset
 * panel and its host's command executor. Duplicating depends on copy and paste being called around
 * a shift of the selection start.
 */
package com.selrorix.ui;

public final class EditorStateAdapter extends FocusableControl {
    public final SelectionController owner;

    public final PresetPanel panel;

    public EditorStateAdapter(SelectionController owner, PresetPanel panel) {
        super();

        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public void copy() {
        owner.resetClipboard();
    }

    @Override
    public void paste() {
        owner.loadSaved();
    }

    @Override
    public void onAction(ActionKind actionKind) {
        panel.applyAction(actionKind, SelectionController.getGridSize());
    }

    @Override
    public void legato() {
        panel.host.commands.execute(SegmentStore.createCommand(panel.getStore(), panel.track(), new SegmentEditAction(panel)));
    }

    @Override
    public void onModeChanged(boolean normalDragged, InputMode modePrevious, boolean shiftDragged,
                              boolean ctrlDragged, boolean altDragged, boolean pressed) {
        // Branches are tested in order, so with several modifiers set alt wins over shift and
        // shift over ctrl; SELECT and ERASE take their message from ItemPool, DRAW and MOVE from
        // TimedCache, and any other case shows nothing.
        if ((modePrevious == InputMode.SELECT) && altDragged) {
            panel.showMessage(ItemPool.text(""));
        } else if ((modePrevious == InputMode.DRAW) && altDragged) {
            panel.showMessage(TimedCache.text(""));
        } else if ((modePrevious == InputMode.SELECT) && shiftDragged) {
            panel.showMessage(ItemPool.text(""));
        } else if ((modePrevious == InputMode.DRAW) && shiftDragged) {
            panel.showMessage(TimedCache.text(""));
        } else if ((modePrevious == InputMode.SELECT) && ctrlDragged) {
            panel.showMessage(ItemPool.text(""));
        } else if ((modePrevious == InputMode.DRAW) && ctrlDragged) {
            panel.showMessage(TimedCache.text(""));
        } else if ((modePrevious == InputMode.ERASE) && (shiftDragged || ctrlDragged || altDragged)) {
            panel.showMessage(ItemPool.text(""));
        } else if ((modePrevious == InputMode.MOVE) && (shiftDragged || ctrlDragged || altDragged)) {
            panel.showMessage(TimedCache.text(""));
        }

    }

    @Override
    public void onShown() {
        // An empty selection gets a deferred refresh, while a non-empty one is refreshed at once.
        if (owner.selectedItems.isEmpty()) {
            owner.refreshLater();
        } else {
            owner.refresh();
        }
    }

    @Override
    public void clear() {
        panel.host.commands.execute(SegmentStore.createCommand(owner.getStore(), owner.getContext(), new ClearSelectionCommand(owner)));
    }

    @Override
    public void selectAll() {
        SegmentStore sequence = null;

        // Assumes the current pattern holds an ItemSyncController; any other value throws
        // ClassCastException here.
        sequence = ((ItemSyncController) owner.getContext().currentPattern.get()).store;

        owner.selectedItems.clear();

        owner.selectedItems.addAll(sequence.events);

        // The selection range is reset to cover the whole sequence, from position 0 to its length.
        owner.state.position.set(0);

        owner.state.length.set(sequence.getLength());


    }

    @Override
    public void duplicate() {
        copy();

        int delta = 0;

        // Shifting the start by the selection's own width places the paste right after it, e.g.
        // start 4 and end 8 give delta 4 and a new start of 8.
        delta = owner.state.getEnd() - owner.state.getStart();

        owner.state.setStart(owner.state.getStart() + delta);

        paste();
    }
}
